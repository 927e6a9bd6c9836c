/*
 * Seeds the mock cache config with a fixed list of three country codes.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver

object SelectCountryMocked {
    val countries = listOf("us", "pl", "gb")

    /**
     * Replaces mockedConfig entirely, so config fields set earlier are dropped.
     */
    fun mockConfigCountries(cacheResolver: MockCacheResolver) {
        cacheResolver.mockedConfig = Config(countries = countries)
    }
}
