/*
 * Registers fake requests on a MockRequestsResolver for the website service-scanning onboarding
 * flow. mockScanServicesDataFromWebsite installs a bulk-services request whose URL scan returns a
 * task id or null with a chosen status. It then installs the task-status request used to follow
 * that task. Flags pick the error case, the null id and the task state, and the other bulk
 * operations throw if called.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.services.ServicesBulkRequest
import net.quamera.business.lib.connection.request.utils.CeleryTaskRequest
import net.quamera.business.lib.connection.response.business.services.ServicesBulkFromUrlResponse
import net.quamera.business.lib.connection.response.utils.CeleryTaskResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.services.ServicesBulkFromUrlParams
import net.quamera.business.lib.data.business.services.ServicesBulkParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.onboarding.ScanServicesDataFromWebsiteViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object ScanServicesDataFromWebsiteMocked {

    /**
     * Tests can compare against these because the entry object and the mocked URL-scan response
     * use them.
     */
    const val WEBSITE_URL = "website_url"
    const val TASK_ID = "task_id"

    fun getEntryDataObject(): ScanServicesDataFromWebsiteViewModel.EntryDataObject {
        return ScanServicesDataFromWebsiteViewModel.EntryDataObject(WEBSITE_URL)
    }

    /**
     * Returns the receiver through apply, so more mocks can be chained onto the same resolver.
     */
    fun MockRequestsResolver.mockScanServicesDataFromWebsite(
        isServicesFromWebsiteError: Boolean = false,
        isServicesFromWebsiteNullTaskId: Boolean = false,
        celeryTaskResponseType: CeleryTaskResponseType = CeleryTaskResponseType.READY,
    ) = apply {
        // Only scanning from a URL is expected; other bulk operations must not be called
        mockRequest(object : ServicesBulkRequest {
            override fun post(
                businessId: Int,
                servicesBulkParams: ServicesBulkParams?,
            ) = throw ShouldNotBeCalledException()

            // With isServicesFromWebsiteNullTaskId set, taskId is null even when the status is not
            // an error, which lets the flow's missing-id path be exercised.
            override fun postFromUrl(businessId: Int, servicesBulkFromUrlParams: ServicesBulkFromUrlParams?) = MockRequestsResolver.SimpleCall(
                response = ServicesBulkFromUrlResponse(
                    taskId = if (isServicesFromWebsiteNullTaskId) null else TASK_ID
                ),
                responseCode = HttpStatusUtils.getStatus(isServicesFromWebsiteError)
            )

            override fun put(businessId: Int, servicesBulkParams: ServicesBulkParams?) = throw ShouldNotBeCalledException()

            override fun delete(
                businessId: Int,
            ) = throw ShouldNotBeCalledException()
        })
        // Uses the same default READY, so by default the mocked scan task completes on its first
        // status check.
        mockCeleryTaskRequest(
            type = celeryTaskResponseType
        )
    }

    fun MockRequestsResolver.mockCeleryTaskRequest(
        type: CeleryTaskResponseType
    ) {
        mockRequest(object : CeleryTaskRequest {
            // The taskId argument is ignored: READY gives isReady true with no error flag,
            // NOT_READY gives isReady false with no error flag, and ERROR gives isReady false with
            // the error flag.
            override fun get(
                taskId: String
            ) = MockRequestsResolver.SimpleCall(
                CeleryTaskResponse(isReady = type == CeleryTaskResponseType.READY),
                HttpStatusUtils.getStatus(type == CeleryTaskResponseType.ERROR),
            )
        })
    }

    /**
     * Selects one of the three task-status replies built in mockCeleryTaskRequest.
     */
    enum class CeleryTaskResponseType {
        ERROR, NOT_READY, READY
    }
}
