/*
 * Callback for the gift cards status request: given the status response, it opens the about screen
 * with that status and whether Stripe account tokens are enabled on the POS captured at
 * construction.
 */
package net.quamera.business.utils

import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsAboutViewModel

internal class DeeplinkOpenQuameraGiftCardsSplash(
    val viewModel: BaseViewModel<*>,
    val posSettingsResponse: PosSettingsResponse,
) : Function1<QuameraGiftCardsStatusResponse, Unit> {
    override fun invoke(quameraGiftCardsStatusResponse: QuameraGiftCardsStatusResponse) {
        // A null status skips navigation; a null pos counts as tokens disabled.
        quameraGiftCardsStatusResponse.status?.let {
            viewModel.navigateTo(
                QuameraGiftCardsAboutViewModel.EntryDataObject(
                    it,
                    posSettingsResponse.pos?.stripeAccountTokensEnabled ?: false,
                )
            )
        }
    }
}
