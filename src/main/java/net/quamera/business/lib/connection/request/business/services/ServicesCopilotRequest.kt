/*
 * Starts two kinds of copilot job, service suggestions and import from URL, and polls each one by
 * a string request id. Each status GET extends the path of its starting POST with {request_id},
 * and both pairs sit under me/copilot/{id} rather than me/businesses.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.services.ServicesCopilotImportResponse
import net.quamera.business.lib.connection.response.business.services.ServicesCopilotImportStatusResponse
import net.quamera.business.lib.data.business.services.ServicesCopilotImportFromUrlParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ServicesCopilotRequest {
    /**
     * requestId is URL-encoded as a path segment, so a value holding / becomes %2F and stays
     * within one segment.
     */
    @GET("me/copilot/{id}/service-suggestions/{request_id}/")
    fun getSuggestionsStatus(
            @Path("id") businessId: Int,
            @Path("request_id") requestId: String): Call<ServicesCopilotImportStatusResponse>

    @POST("me/copilot/{id}/service-suggestions/")
    fun postSuggestions(
            @Path("id") businessId: Int): Call<ServicesCopilotImportResponse>

    @POST("me/copilot/{id}/services/import-from-url/")
    fun importFromUrl(
        @Path("id") businessId: Int,
        @Body servicesCopilotImportFromUrlParams: ServicesCopilotImportFromUrlParams): Call<ServicesCopilotImportResponse>

    @GET("me/copilot/{id}/services/import-from-url/{request_id}/")
    fun getImportFromUrlStatus(
        @Path("id") businessId: Int,
        @Path("request_id") requestId: String): Call<ServicesCopilotImportStatusResponse>
}
