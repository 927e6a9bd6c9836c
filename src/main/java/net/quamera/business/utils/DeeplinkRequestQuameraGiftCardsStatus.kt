/*
 * Chains two deeplink steps: POS settings arrive here, then DeeplinkUtils fetches the gift cards
 * status and runs a splash-opening callback.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver

/** Check status of Quamera Gift Cards and if it's possible navigate to splash screen. */
internal class DeeplinkRequestQuameraGiftCardsStatus(
    val viewModel: BaseViewModel<*>,
    val cacheResolver: CacheResolver,
) :
    Function1<PosSettingsResponse, Unit> {
    override fun invoke(posSettingsResponse: PosSettingsResponse) {
        // The POS settings are captured in the splash callback now, because that callback later
        // receives only the status response.
        DeeplinkUtils.requestQuameraGiftCardsStatusAndRunCallback(
            viewModel,
            cacheResolver,
            DeeplinkOpenQuameraGiftCardsSplash(
                viewModel,
                posSettingsResponse
            )
        )
    }
}
