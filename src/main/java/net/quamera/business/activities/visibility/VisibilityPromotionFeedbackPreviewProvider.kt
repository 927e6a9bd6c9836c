/*
 * Supplies two preview view models for the visibility promotion feedback screen, both from
 * getSupplier with a default entry data object and no mocked resolvers. The first runs the no-op
 * init and the second the other-option-selected init, and the order of the sequence is the order
 * of the previews.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.visibility.VisibilityPromotionFeedbackViewModel

class VisibilityPromotionFeedbackPreviewProvider : QuameraPreviewProvider<VisibilityPromotionFeedbackViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionFeedbackViewModel>,
    ) = sequenceOf(
        getSupplier(factory),
        getSupplier(
            factory = factory,
            viewModelInit = { ComposableSingletonsVisibilityPromotionFeedbackActivityKt.otherOptionSelectedPreviewInit(this, currentComposer, 0) },
        ),
    )

    /**
     * Takes the factory as an ordinary parameter, and omitting viewModelInit falls back to the
     * no-op init.
     */
    private fun getSupplier(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionFeedbackViewModel>,
        viewModelInit: @Composable VisibilityPromotionFeedbackViewModel.() -> Unit =
            { ComposableSingletonsVisibilityPromotionFeedbackActivityKt.noOpPreviewInit(this, currentComposer, 0) },
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = VisibilityPromotionFeedbackViewModel.EntryDataObject(),
        viewModelInit = viewModelInit
    )
}
