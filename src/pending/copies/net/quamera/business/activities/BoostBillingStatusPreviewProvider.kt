/*
 * Supplies preview instances of the boost billing status view model as a lazy sequence of
 * composable suppliers, each obtained from the factory the preview framework passes in.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.BoostBillingStatusViewModel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider

private class BoostBillingStatusPreviewProvider : QuameraPreviewProvider<BoostBillingStatusViewModel>() {

    /**
     * Yields three entries in order; every lambda given to the factory is empty, so no entry
     * applies settings of its own.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<BoostBillingStatusViewModel>
    ): Sequence<@Composable () -> BoostBillingStatusViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
        },
        factory.getMockedViewModelSupplier {
        },
        factory.getMockedViewModel {
        }
    )
}
