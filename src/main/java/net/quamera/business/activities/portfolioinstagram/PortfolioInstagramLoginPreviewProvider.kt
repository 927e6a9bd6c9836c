/*
 * Provides the preview values for the Instagram login screen as a single mocked
 * PortfolioInstagramLoginViewModel supplier.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramLoginViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PortfolioInstagramLoginPreviewProvider :
    BasePreviewProvider<PortfolioInstagramLoginViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PortfolioInstagramLoginViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PortfolioInstagramLoginViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Called on the mocked view model inside the supplier, this starts it with a default
            // EntryDataObject, with no token or other arguments.
            start(PortfolioInstagramLoginViewModel.EntryDataObject())
        }
    )
}
