/*
 * Supplies preview view models for the country selection screen. It seeds one mock cache resolver
 * with mocked config countries and returns a one-element sequence: a supplier from the given
 * factory built with that resolver and an empty trailing lambda.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.SelectCountryMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.onboarding.SelectCountryViewModel

internal class SelectCountryPreviewProvider : BasePreviewProvider<SelectCountryViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> SelectCountryViewModel> {
        val cacheResolver = MockCacheResolver().apply {
            SelectCountryMocked.mockConfigCountries(this)
        }

        // The sequence holds a single supplier, so one preview variant is produced.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                cacheResolver = cacheResolver,
            ) {},
        )
    }
}
