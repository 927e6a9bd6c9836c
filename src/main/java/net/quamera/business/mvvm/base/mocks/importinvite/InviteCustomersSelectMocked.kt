/*
 * Stubs the thin customers list request on a MockRequestsResolver with a fixed set of three
 * customers, so a customer selection flow can run without a server. The status of each response
 * comes from HttpStatusUtils.getStatus with isError, and the resolver is returned for chaining.
 */
package net.quamera.business.mvvm.base.mocks.importinvite

import net.quamera.business.lib.connection.request.business.customers.CustomersThinRequest
import net.quamera.business.lib.connection.response.business.customers.CustomersThinResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object InviteCustomersSelectMocked {

    /**
     * Two entries have only a cell phone and one has only an email, and two share the first name
     * John.
     */
    val customers = listOf(
        CustomerThin(
            id = 1,
            firstName = "John",
            lastName = "Smith",
            cellPhone = "600 600 600"
        ),
        CustomerThin(
            id = 2,
            firstName = "Michael",
            lastName = "Brown",
            email = "michael.brown@brown.com"
        ),
        CustomerThin(
            id = 3,
            firstName = "John",
            lastName = "Doe",
            cellPhone = "600 600 006"
        )
    )

    fun MockRequestsResolver.mockInviteCustomersSelect(isError: Boolean = false): MockRequestsResolver {

        mockRequest<CustomersThinRequest> {
            object : CustomersThinRequest {

                /**
                 * page and perPage are ignored, so every page returns the same three customers
                 * with count 3.
                 */
                override fun get(
                    businessId: Int,
                    page: Int,
                    perPage: Int
                ): MockRequestsResolver.SimpleCall<CustomersThinResponse> {

                    return MockRequestsResolver.SimpleCall(
                        CustomersThinResponse(
                            customers = customers,
                            count = customers.size
                        ),
                        HttpStatusUtils.getStatus(isError)
                    )
                }
            }
        }

        return this
    }
}
