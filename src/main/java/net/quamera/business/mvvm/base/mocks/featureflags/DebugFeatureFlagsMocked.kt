/*
 * Sets up the mocked cache and external-tools resolvers, plus the device id and server held on
 * Request, so feature-flag code runs against a fixed test environment. Each call overwrites the
 * same fields, and the two Request assignments land on Request itself rather than on the resolvers
 * passed in.
 */
package net.quamera.business.mvvm.base.mocks.featureflags

import net.quamera.business.lib.connection.ServerFactory
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver

/**
 * Mock methods regarding Eppo feature flags.
 *
 */
object DebugFeatureFlagsMocked {

    const val DEPLOYMENT_LEVEL = "test_android-env"
    const val FINGERPRINT = "A-4oi3h5jsdfhkuh4"

    fun mockResolvers(
        eppoInitialized: Boolean,
        userLoggedIn: Boolean,
        cacheResolver: MockCacheResolver,
        externalToolsResolver: MockExternalToolsResolver,
    ) {

        // Callers can exercise both the ready and not-ready paths through this flag.
        externalToolsResolver.mockedEppoInitialized = eppoInitialized

        cacheResolver.mockedApiCountry = "pl"

        cacheResolver.mockedConfig = Config(
            deploymentLevel = DEPLOYMENT_LEVEL,
        )

        // A logged-in user gets business id 100 and a Staff with id 1000. Otherwise the business
        // id is 0 and the Staff is default-constructed.
        if (userLoggedIn) {
            cacheResolver.mockedBusinessId = 100
            cacheResolver.mockedLoginAccount = Staff(id = 1000)
        } else {
            cacheResolver.mockedBusinessId = 0
            cacheResolver.mockedLoginAccount = Staff()
        }

        // These values stay set on Request after the call returns.
        Request.deviceId = FINGERPRINT
        Request.server = ServerFactory.getTestEnv()
    }
}
