/*
 * Exposes read-only cached values for onboarding: country, business id, and a nullable account,
 * staffer, business details and config.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.business.onboarding.logic.networking.services.response.Account
import net.quamera.kmp.business.onboarding.logic.networking.services.response.Config
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.BusinessDetails
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

interface CacheResolver : CommonCacheResolver {
    /**
     * Non-null, so an implementation must always supply a value, unlike the nullable members
     * below.
     */
    val apiCountry: String
    val businessId: Int
    val loggedInAccount: Account?
    val currentStaffer: Resource?

    val businessDetails: BusinessDetails?

    val config: Config?
}
