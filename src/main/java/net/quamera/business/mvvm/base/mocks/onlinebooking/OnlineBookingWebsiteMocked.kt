/*
 * Seeds a MockCacheResolver with the API country, the config default locale and the login account
 * email. Each of the three values can be switched off by its own flag.
 */
package net.quamera.business.mvvm.base.mocks.onlinebooking

import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver

object OnlineBookingWebsiteMocked {

    const val API_COUNTRY = "us"
    const val DEFAULT_LOCALE = "en_US"
    const val EMAIL = "email@email.com"

    fun MockCacheResolver.mockApiCountryDefaultLocaleAndEmail(
        apiCountryAvailable: Boolean = true,
        defaultLocaleAvailable: Boolean = true,
        emailAvailable: Boolean = true,
    ) = apply {
        // A disabled country becomes an empty string through orEmpty, while a disabled locale or
        // email stays null.
        mockedApiCountry = apiCountryAvailable.takeIf { it }?.let { API_COUNTRY }.orEmpty()
        mockedConfig = Config(defaultLocale = DEFAULT_LOCALE.takeIf { defaultLocaleAvailable })
        mockedLoginAccount = Staff(email = EMAIL.takeIf { emailAvailable })
    }

}
