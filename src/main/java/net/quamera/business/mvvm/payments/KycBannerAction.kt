/*
 * Handles a click on the KYC banner: it logs an analytics event, then opens the KYC intro screen.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction

class KycBannerAction(
    private val viewModel: PaymentsAndCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.sendAnalytics(BizSettingsEventAction.KYC_BANNER_CLICKED, null)
        val posSettings = viewModel.posSettings
        // If posSettings is null, the flag passed is false, so missing settings count as tokens
        // disabled.
        viewModel.navigateTo(KycIntroNavigatorViewModel.EntryDataObject(posSettings != null && posSettings.stripeAccountTokensEnabled))
    }
}
