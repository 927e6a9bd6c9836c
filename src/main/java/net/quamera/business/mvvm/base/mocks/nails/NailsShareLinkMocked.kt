/*
 * Registers a stub NailsShareLinkRequest on a MockRequestsResolver whose get returns a response
 * with the same fixed share link for any business id. The extension returns the resolver, so it
 * can be chained with other mock registrations.
 */
package net.quamera.business.mvvm.base.mocks.nails

import net.quamera.business.lib.connection.request.business.nails.NailsShareLinkRequest
import net.quamera.business.lib.connection.response.business.nails.GetNailsShareLinkResponse
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import retrofit2.Call

object NailsShareLinkMocked {

    private const val NAILS_SHARE_LINK = "share-link.example"

    fun MockRequestsResolver.mockNailsShareLinkRequest(): MockRequestsResolver {
        this.mockRequest(object : NailsShareLinkRequest {
            override fun get(businessId: Int): Call<GetNailsShareLinkResponse> {
                return SimpleCall(GetNailsShareLinkResponse(shareLink = NAILS_SHARE_LINK))
            }
        })
        return this
    }
}
