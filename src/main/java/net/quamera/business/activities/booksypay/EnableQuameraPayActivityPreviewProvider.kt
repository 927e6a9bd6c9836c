package net.quamera.business.activities.booksypay

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.payments.MockedPaymentsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksypay.EnableQuameraPayViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class EnableQuameraPayActivityPreviewProvider :
    BasePreviewProvider<EnableQuameraPayViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<EnableQuameraPayViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> EnableQuameraPayViewModel> {
        // Runs inside MockedPaymentsHelper's scope so mockQuameraPay can be called on a fresh
        // MockRequestsResolver.
        val resolver = with(MockedPaymentsHelper) {
            MockRequestsResolver().mockQuameraPay()
        }
        // One preview, whose view model requests are answered by the Quamera Pay mock resolver
        // built above.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                EnableQuameraPayViewModel.EntryDataObject(""),
                requestsResolver = resolver,
            )
        )
    }

}
