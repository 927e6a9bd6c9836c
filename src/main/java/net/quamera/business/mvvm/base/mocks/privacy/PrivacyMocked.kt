/*
 * Seeds the cache and external-tools resolvers for privacy tests with a Config that sets only
 * isGDPR, an access level, an optional cached flag and a fixed FCM token.
 */
package net.quamera.business.mvvm.base.mocks.privacy

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver

object PrivacyMocked {

    const val FCM_TOKEN = "fcm_token"

    fun mockResolvers(
        isGdpr: Boolean,
        isOwnerOrManager: Boolean,
        frenchCertificationEnabledFlagCached: Boolean,
        cacheResolver: MockCacheResolver,
        externalToolsResolver: MockExternalToolsResolver
    ) {

        with(cacheResolver) {
            mockedConfig = Config(
                isGDPR = isGdpr
            )
            // MANAGER covers both owner and manager here, and false gives RECEPTION.
            accessLevel = if (isOwnerOrManager) AccessLevel.MANAGER else AccessLevel.RECEPTION
            // When the argument is false the flag is left as the cache already has it, rather than
            // being set to false.
            if (frenchCertificationEnabledFlagCached) {
                setFlag("french_certification_enabled", true)
            }
        }

        externalToolsResolver.fcmToken = FCM_TOKEN

    }

}
