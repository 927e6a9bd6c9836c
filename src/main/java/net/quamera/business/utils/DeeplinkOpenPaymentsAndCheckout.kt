package net.quamera.business.utils

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel

internal class DeeplinkOpenPaymentsAndCheckout(
    val viewModel: BaseViewModel<*>,
    val tileToAutoClick: PaymentsAndCheckoutViewModel.TileToAutoClick?,
    val entrancePath: String?,
) : Function1<PosSettingsResponse, Unit> {
    override fun invoke(posSettingsResponse: PosSettingsResponse) {
        // Navigates only when forceStripePba is exactly true, so a null pos or flag is skipped
        // silently. The tile may be null; a null entrance path
        // gets the screen's default one.
        if (posSettingsResponse.pos?.forceStripePba == true)
            viewModel.navigateTo(
                PaymentsAndCheckoutViewModel.EntryDataObject(
                    tileToAutoClick = tileToAutoClick,
                    tileToAutoClickEntrancePath = entrancePath ?: "payments_and_checkout",
                )
            )
    }
}
