/*
 * Gives the edit-rates screen a single preview, built by the factory from a mocked view-model
 * supplier whose setup block is empty.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.pos.PosSettingsEditRatesViewModel

class PosSettingsEditRatesPreviewProvider : QuameraPreviewProvider<PosSettingsEditRatesViewModel>() {

    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<PosSettingsEditRatesViewModel>,
    ): Sequence<@Composable () -> PosSettingsEditRatesViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { },
    )
}
