/*
 * Supplies one preview configuration for EnableQuameraPaySimpleViewModel: provideValues asks the
 * given factory for a single mocked view model supplier, passing an entry data object and a
 * requests resolver prepared by MockedPaymentsHelper.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.payments.MockedPaymentsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksypay.EnableQuameraPaySimpleViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class EnableQuameraPaySimpleActivityPreviewProvider : BasePreviewProvider<EnableQuameraPaySimpleViewModel>() {

    /**
     * The factory is scoped to this view model type and Resolvers, so every supplier it returns
     * builds this screen's view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<EnableQuameraPaySimpleViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> EnableQuameraPaySimpleViewModel> {
        // A fresh MockRequestsResolver is wrapped by MockedPaymentsHelper.mockQuameraPay, and the
        // result is created once and handed to the preview's supplier as its requestsResolver.
        val resolver = with(MockedPaymentsHelper) { MockRequestsResolver().mockQuameraPay() }

        // A one-element sequence gives exactly one preview variant, backed by the single resolver
        // built above.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = EnableQuameraPaySimpleViewModel.EntryDataObject(""),
                requestsResolver = resolver,
            ),
        )
    }
}
