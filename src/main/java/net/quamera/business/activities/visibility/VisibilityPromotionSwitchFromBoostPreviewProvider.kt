/*
 * Supplies two preview view models for the switch-from-boost screen, both from
 * getViewModelSupplier with an entry data object holding the first mocked offer and no mocked
 * resolvers. The first runs the no-op init and the second the agreement-toggled init. The sequence
 * is built into a local and returned unchanged, and its order sets the preview order.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.business.mvvm.visibility.VisibilityPromotionSwitchFromBoostViewModel

class VisibilityPromotionSwitchFromBoostPreviewProvider : QuameraPreviewProvider<VisibilityPromotionSwitchFromBoostViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionSwitchFromBoostViewModel>,
    ): Sequence<@Composable () -> VisibilityPromotionSwitchFromBoostViewModel> {
        val sequence = sequenceOf(
            getViewModelSupplier(factory),
            getViewModelSupplier(
                factory = factory,
                viewModelInit = { ComposableSingletonsVisibilityPromotionSwitchFromBoostActivityKt.agreementToggledPreviewInit(this, currentComposer, 0) },
            ),
        )
        return sequence
    }

    /**
     * Omitting viewModelInit gives the no-op init, and MOCK_OFFERS.first() throws
     * NoSuchElementException if the list is empty.
     */
    private fun getViewModelSupplier(
        factory: MockedViewModelSupplierFactory<VisibilityPromotionSwitchFromBoostViewModel>,
        viewModelInit: @Composable VisibilityPromotionSwitchFromBoostViewModel.() -> Unit =
            { ComposableSingletonsVisibilityPromotionSwitchFromBoostActivityKt.noOpPreviewInit(this, currentComposer, 0) },
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = VisibilityPromotionSwitchFromBoostViewModel.EntryDataObject(
            offer = MockedVisibilityPromotionHelper.MOCK_OFFERS.first()
        ),
        viewModelInit = viewModelInit,
    )
}
