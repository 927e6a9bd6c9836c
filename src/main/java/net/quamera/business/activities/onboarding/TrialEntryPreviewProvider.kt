/*
 * Supplies a single preview view model for the trial entry screen, backed by a mock cache whose
 * config sets trialDuration to 6.
 */
package net.quamera.business.activities.onboarding

import androidx.lifecycle.viewmodel.compose.viewModel

import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

class TrialEntryPreviewProvider : QuameraPreviewProvider<TrialEntryViewModel>() {
    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<TrialEntryViewModel>,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver().apply {
                // apply sets the mocked config on the resolver before the factory receives it.
                mockedConfig = Config(trialDuration = 6)
            },
        ),
    )
}
