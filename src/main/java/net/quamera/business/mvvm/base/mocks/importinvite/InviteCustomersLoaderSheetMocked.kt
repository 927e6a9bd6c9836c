/*
 * Stubs the customers invite request on a MockRequestsResolver, so each post returns a
 * CustomersInviteResponse carrying the invitedCount supplied when the stub was set up. The status
 * is chosen by HttpStatusUtils.getStatus from isError.
 */
package net.quamera.business.mvvm.base.mocks.importinvite

import net.quamera.business.lib.connection.request.business.importinvite.CustomersInviteRequest
import net.quamera.business.lib.connection.response.business.importinvite.CustomersInviteResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.importinvite.CustomersInviteParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object InviteCustomersLoaderSheetMocked {

    fun MockRequestsResolver.mockInviteCustomersLoaderSheetMocked(
        invitedCount: Int,
        isError: Boolean = false
    ): MockRequestsResolver {
        mockRequest<CustomersInviteRequest> {
            object : CustomersInviteRequest {
                /**
                 * businessId and customersInviteParams are ignored, so the reported count never
                 * depends on how many customers were actually sent.
                 */
                override fun post(
                    businessId: Int,
                    customersInviteParams: CustomersInviteParams
                ): MockRequestsResolver.SimpleCall<CustomersInviteResponse> {
                    return MockRequestsResolver.SimpleCall(
                        CustomersInviteResponse(
                            invitedCount = invitedCount
                        ), HttpStatusUtils.getStatus(isError)
                    )
                }
            }
        }
        // Returning the receiver lets this call chain with other mock setups.
        return this
    }
}
