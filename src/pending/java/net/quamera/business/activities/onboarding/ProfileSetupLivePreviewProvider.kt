/*
 * Supplies one Compose preview case: a mocked ProfileSetupLiveViewModel from the factory, started
 * with a default EntryDataObject.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onboarding.ProfileSetupLiveViewModel

internal class ProfileSetupLivePreviewProvider : QuameraPreviewProvider<ProfileSetupLiveViewModel>() {

    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<ProfileSetupLiveViewModel>
    ): Sequence<@Composable (() -> ProfileSetupLiveViewModel)> {
        return sequenceOf(
            factory.getMockedViewModelSupplier {
                start(ProfileSetupLiveViewModel.EntryDataObject())
            }
        )
    }
}
