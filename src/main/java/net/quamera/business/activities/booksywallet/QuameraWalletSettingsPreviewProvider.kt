/*
 * Supplies two mocked wallet-settings view models for Compose previews of the settings activity.
 * The base factory builds each one from a different mocked entry-data object.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.booksywallet.QuameraWalletSettingsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksywallet.QuameraWalletSettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class QuameraWalletSettingsPreviewProvider :
    BasePreviewProvider<QuameraWalletSettingsViewModel>() {

    /**
     * The sequence order sets the preview order: the how-it-works entry data comes first, then
     * payout accounts, both with default analytics.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraWalletSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> QuameraWalletSettingsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject = QuameraWalletSettingsMocked.getEntryDataObjectForHowItWorksWithDefaultAnalytics()),
        factory.getMockedViewModelSupplier(entryDataObject = QuameraWalletSettingsMocked.getEntryDataObjectForPayoutAccountsWithDefaultAnalytics()),
    )
}
