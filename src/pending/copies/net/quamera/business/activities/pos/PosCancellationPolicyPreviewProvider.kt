/*
 * Supplies mocked view models to the activity's preview. The factory turns each configuration
 * block into a composable supplier, and the sequence holds two suppliers whose blocks are both
 * empty.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.pos.PosCancellationPolicyViewModel

class PosCancellationPolicyPreviewProvider :
    QuameraPreviewProvider<PosCancellationPolicyViewModel>() {

    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<PosCancellationPolicyViewModel>
    ): Sequence<@Composable () -> PosCancellationPolicyViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
        },

        factory.getMockedViewModelSupplier {
        }
    )
}
