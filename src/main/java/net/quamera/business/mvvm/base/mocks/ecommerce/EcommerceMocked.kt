/*
 * Registers a fake auth-token endpoint on a MockRequestsResolver so tests get a fixed token
 * without a network call.
 */
package net.quamera.business.mvvm.base.mocks.ecommerce

import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils.getStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object EcommerceMocked {

    const val AUTH_TOKEN = "token"

    fun MockRequestsResolver.mockEcommerce(
        authTokenError: Boolean = false,
    ): MockRequestsResolver {
        // The body carries AUTH_TOKEN even when authTokenError is true; no errors list is set, so
        // failure shows only through the status getStatus derives from the flag.
        mockRequest(object : AuthTokenRequest {
            override fun post(): MockRequestsResolver.SimpleCall<AuthTokenResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = AuthTokenResponse(
                        authToken = AUTH_TOKEN,
                    ),
                    responseCode = getStatus(authTokenError),
                )
            }
        })
        return this
    }

}
