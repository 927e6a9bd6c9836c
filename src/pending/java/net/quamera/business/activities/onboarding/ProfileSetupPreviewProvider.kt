/*
 * Yields two Compose preview cases for ProfileSetupViewModel, one with setup steps incomplete and
 * one with all steps completed. Each case comes from startMockedViewModel, which hands the factory
 * a MockRequestsResolver set up by ProfileSetupMocked and then starts the view model with fixed
 * entry data.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.ProfileSetupMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.onboarding.ProfileSetupViewModel

internal class ProfileSetupPreviewProvider : QuameraPreviewProvider<ProfileSetupViewModel>() {

    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<ProfileSetupViewModel>
    ): Sequence<@Composable (() -> ProfileSetupViewModel)> {
        return sequenceOf(
           startMockedViewModel(false, factory),
           startMockedViewModel(true, factory)
        )
    }

    private fun startMockedViewModel(
        allStepsCompleted: Boolean,
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<ProfileSetupViewModel>
    ): @Composable () -> ProfileSetupViewModel {
        return factory.getMockedViewModelSupplier(
            with(ProfileSetupMocked) { MockRequestsResolver().mockProfileSetup(allStepsCompleted) }
        ) {
            start(ProfileSetupViewModel.EntryDataObject("calendar"))
        }
    }
}
