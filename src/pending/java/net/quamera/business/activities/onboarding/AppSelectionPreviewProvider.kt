/*
 * Gives Compose previews of the app-selection screen one mocked AppSelectionViewModel supplier,
 * created by the factory with an empty configuration block.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onboarding.AppSelectionViewModel

internal class AppSelectionPreviewProvider : QuameraPreviewProvider<AppSelectionViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<AppSelectionViewModel>,
    ): Sequence<@Composable () -> AppSelectionViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {}
    )
}
