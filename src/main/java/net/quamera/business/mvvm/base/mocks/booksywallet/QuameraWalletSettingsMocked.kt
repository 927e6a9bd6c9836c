/*
 * Builds settings entry objects for two variants. Both carry the same default analytics params
 * from MockedQuameraWalletHelper, so only the variant differs.
 */
package net.quamera.business.mvvm.base.mocks.booksywallet

import net.quamera.business.mvvm.booksywallet.QuameraWalletSettingsViewModel

object QuameraWalletSettingsMocked {

    fun getEntryDataObjectForHowItWorksWithDefaultAnalytics() = QuameraWalletSettingsViewModel.EntryDataObject(
        variant = QuameraWalletSettingsViewModel.EntryDataObject.Variant.HOW_IT_WORKS,
        analyticsParams = MockedQuameraWalletHelper.getDefaultAnalyticsParams(),
    )

    /**
     * Each call builds new analytics params, with the default overview inside.
     */
    fun getEntryDataObjectForPayoutAccountsWithDefaultAnalytics() = QuameraWalletSettingsViewModel.EntryDataObject(
        variant = QuameraWalletSettingsViewModel.EntryDataObject.Variant.PAYOUT_ACCOUNTS,
        analyticsParams = MockedQuameraWalletHelper.getDefaultAnalyticsParams(),
    )
}
