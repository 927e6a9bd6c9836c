/*
 * Prepares a mock cache resolver for share-profile onboarding by running the subdomain helper's
 * setup on it, then returns that same resolver for chaining.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.MockedSubdomainHelper

object OnBoardingShareProfileMocked {

    fun MockCacheResolver.mockOnBoardingShareProfile() = apply {
        MockedSubdomainHelper.run { mockSubdomain() }
    }
}
