/*
 * Stubs the invite text request so any get call, whatever the businessId, answers with an
 * InviteTextResponse holding INVITE_TEXT, and returns the resolver for chaining.
 */
package net.quamera.business.mvvm.base.mocks.importinvite

import net.quamera.business.lib.connection.request.business.importinvite.InviteTextRequest
import net.quamera.business.lib.connection.response.business.invite.InviteTextResponse
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object InviteCustomersEncourageMocked {

    /**
     * Public so checks can match the exact text the stub returns.
     */
    const val INVITE_TEXT = "invite_text"

    fun MockRequestsResolver.mockInviteCustomersEncourage(): MockRequestsResolver {
        mockRequest<InviteTextRequest> {
            object : InviteTextRequest {
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<InviteTextResponse> {
                    // Unlike the other stubs, no status argument is given here, so SimpleCall's
                    // own default status applies.
                    return MockRequestsResolver.SimpleCall(
                        InviteTextResponse(
                            INVITE_TEXT
                        )
                    )
                }
            }
        }

        return this
    }
}
