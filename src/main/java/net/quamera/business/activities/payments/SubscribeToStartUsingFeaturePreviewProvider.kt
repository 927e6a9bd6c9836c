/*
 * Supplies one preview view model for the subscribe-to-start-using-feature screen per
 * PaymentFeature entry, each started with entry data for that feature through the shared mocked
 * supplier factory.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.business.data.PaymentFeature
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.SubscribeToStartUsingFeatureViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SubscribeToStartUsingFeaturePreviewProvider :
    BasePreviewProvider<SubscribeToStartUsingFeatureViewModel>() {

    /**
     * Builds the full list first, in PaymentFeature.entries order, and then wraps it as a
     * sequence, so there is one preview for each feature and none if there are no entries.
     */
    override fun provideValues(factory: CommonPreviewProvider<SubscribeToStartUsingFeatureViewModel, Resolvers>.MockedViewModelSupplierFactory)
            : Sequence<@Composable () -> SubscribeToStartUsingFeatureViewModel> =
        PaymentFeature.entries.map {
            factory.getMockedViewModelSupplier {
                start(SubscribeToStartUsingFeatureViewModel.EntryDataObject(it))
            }
        }.asSequence()
}
