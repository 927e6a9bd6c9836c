/*
 * Gives the checkout settings screen two preview variants, each a mocked CheckoutSettingsViewModel
 * supplier built by the factory: one with default mocks, and one whose mock cache has
 * french_certification_enabled set to true.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.payments.CheckoutSettingsViewModel

class CheckoutSettingsPreviewProvider : QuameraPreviewProvider<CheckoutSettingsViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory<CheckoutSettingsViewModel>): Sequence<@Composable (() -> CheckoutSettingsViewModel)> = sequenceOf(
        factory.getMockedViewModelSupplier { CheckoutSettingsViewModel() },

        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver().apply {
                // apply returns the resolver after the flag is set, so the factory receives it
                // already configured.
                setFlag("french_certification_enabled", true)
            }
        ) { CheckoutSettingsViewModel() },
    )
}
