/*
 * Stubs the customers import request on a MockRequestsResolver, so posting an import returns a
 * canned CustomersImportResponse built from the given ids. The status is picked by
 * HttpStatusUtils.getStatus from isError, and the extension returns the resolver so setups can
 * chain.
 */
package net.quamera.business.mvvm.base.mocks.importinvite

import net.quamera.business.lib.connection.request.business.importinvite.CustomersImportRequest
import net.quamera.business.lib.connection.response.business.importinvite.CustomersImportResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.importinvite.CustomersImportParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object ImportContactsLoaderSheetMocked {

    fun MockRequestsResolver.mockImportContactsLoaderSheet(
        imported: List<Int>,
        isError: Boolean = false
    ): MockRequestsResolver {
        mockRequest<CustomersImportRequest> {
            object : CustomersImportRequest {
                override fun post(
                    businessId: Int,
                    customersImportParams: CustomersImportParams
                ): MockRequestsResolver.SimpleCall<CustomersImportResponse> {
                    return MockRequestsResolver.SimpleCall(
                        CustomersImportResponse(
                            importedCount = imported.size,
                            imported = imported
                        ), HttpStatusUtils.getStatus(isError)
                    )
                }
            }
        }
        return this
    }
}
