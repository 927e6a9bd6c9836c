/*
 * Configures a fake cache access level and a stateful PrivacyAccountDeletionRequest so tests can
 * drive the account-deletion flow. The two get methods report deletion as requested when the
 * accountDeletionRequested argument is true or when any of the three post methods has been called
 * on this same object, so a test can watch the status flip after a post. The get and post status
 * codes come from separate error flags.
 */
package net.quamera.business.mvvm.base.mocks.privacy

import net.quamera.business.lib.connection.request.business.privacy.PrivacyAccountDeletionRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.privacy.PrivacyAccountDeletionResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object PrivacyAccountDeletionMocked {

    fun mockResolvers(
        accessLevel: AccessLevel = AccessLevel.OWNER,
        isGetRequestError: Boolean = false,
        isPostRequestError: Boolean = false,
        accountDeletionRequested: Boolean = false,
        cacheResolver: MockCacheResolver,
        requestsResolver: MockRequestsResolver
    ) {

        with(cacheResolver) {
            // this.accessLevel names the cache resolver's property. The bare name would resolve to
            // the parameter, which defaults to OWNER.
            this.accessLevel = accessLevel
        }

        requestsResolver.mockRequest(
            object : PrivacyAccountDeletionRequest {

                // This per-instance flag starts false and is never reset, and it lives as long as
                // the mocked request object.
                private var justRequested = false

                override fun get() = MockRequestsResolver.SimpleCall(
                    response = PrivacyAccountDeletionResponse(
                        accountDeletionRequested = accountDeletionRequested || justRequested
                    ),
                    responseCode = HttpStatusUtils.getStatus(isGetRequestError)
                )

                override fun getForOwner(businessId: Int) = MockRequestsResolver.SimpleCall(
                    response = PrivacyAccountDeletionResponse(
                        accountDeletionRequested = accountDeletionRequested || justRequested
                    ),
                    responseCode = HttpStatusUtils.getStatus(isGetRequestError)
                )

                // justRequested is set as soon as the call object is built, whatever
                // isPostRequestError says, so a later get returns true even after a post that
                // answered with an error status.
                override fun postDeletion() = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(isPostRequestError)
                ).also { justRequested = true }

                override fun postDeletionForOwner(businessId: Int) = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(isPostRequestError)
                ).also { justRequested = true }

                override fun postDeletionRequestForOwner(businessId: Int) = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(isPostRequestError)
                ).also { justRequested = true }

            })
    }
}
