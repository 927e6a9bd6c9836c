/*
 * Gives Compose previews of QuameraPayMarketingActivity a single mocked view model, built by the
 * factory that the base preview provider passes in.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksypay.QuameraPayMarketingViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraPayMarketingActivityPreviewProvider :
    BasePreviewProvider<QuameraPayMarketingViewModel>() {

    /**
     * No requestsResolver is passed here, so the factory's default resolver answers this view
     * model's requests.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPayMarketingViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> QuameraPayMarketingViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            QuameraPayMarketingViewModel.EntryDataObject("")
        )
    )
}
