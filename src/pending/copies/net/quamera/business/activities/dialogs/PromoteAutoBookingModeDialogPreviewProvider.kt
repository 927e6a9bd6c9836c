/*
 * Builds three preview instances of the auto-booking promotion dialog's view model for Compose
 * previews, which differ in mocked config and UI state. Each entry is a composable supplier from
 * the factory, backed by a mock cache resolver whose config carries the blik flag. Each view model
 * is then started with default entry data, and the last one also has its toggle checked.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.dialogs.PromoteAutoBookingModeDialogViewModel

/**
 * This class provides precreated [PromoteAutoBookingModeDialogViewModel] for preview purposes.
 *
 * @see [QuameraPreviewProvider] for more details.
 */
internal class PromoteAutoBookingModeDialogPreviewProvider : QuameraPreviewProvider<PromoteAutoBookingModeDialogViewModel>() {
    /**
     * Sequence order is blik off, blik on, then blik on with the toggle already checked.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<PromoteAutoBookingModeDialogViewModel>,
    ): Sequence<@Composable () -> PromoteAutoBookingModeDialogViewModel> = sequenceOf(
        factory.startViewModel(blikEnabled = false),
        factory.startViewModel(blikEnabled = true),
        factory.startViewModel(blikEnabled = true, checkToggle = true),
    )

    @Suppress("SameParameterValue")
    private fun MockedViewModelSupplierFactory<PromoteAutoBookingModeDialogViewModel>.startViewModel(
        blikEnabled: Boolean,
        checkToggle: Boolean = false,
    ): @Composable () -> PromoteAutoBookingModeDialogViewModel {
        // A new resolver is made on each call, so each preview's config holds only its own
        // blikEnabled value.
        val resolver = MockCacheResolver().apply {
            mockedConfig = Config(blikEnabled = blikEnabled)
        }

        return getMockedViewModelSupplier(cacheResolver = resolver) {
            start(PromoteAutoBookingModeDialogViewModel.EntryDataObject())
            // onToggleChecked runs after start, so the toggle acts on a view model that has
            // already been started.
            if (checkToggle) {
                onToggleChecked()
            }
        }
    }
}
