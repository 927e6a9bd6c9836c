/*
 * Retrofit endpoints for importing a calendar file for a business. They read the import config,
 * request a signed upload URL, upload the file as multipart form data to a caller-supplied URL,
 * then read the import status or delete the imported appointments. The Microservice annotation
 * tags the interface with MicroserviceType.CALENDAR_IMPORT. Each fixed path carries the literal
 * REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH segment ahead of the business id.
 */
package net.quamera.business.lib.connection.request.business.calendarimport

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.calendarimport.CalendarImportConfigResponse
import net.quamera.business.lib.data.business.calendarimport.CalendarImportSignedUrlParams
import net.quamera.business.lib.data.business.calendarimport.CalendarImportSignedUrlResponse
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatusResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

@Microservice(microserviceType = MicroserviceType.CALENDAR_IMPORT)
interface CalendarImportRequest {

    @GET("calendar_import/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/business/{id}/config/")
    fun getConfig(@Path("id") businessId: Int): Call<CalendarImportConfigResponse>

    @POST("calendar_import/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/business/{id}/upload_signed_url/")
    fun generateSignedUrl(@Path("id") businessId: Int, @Body params: CalendarImportSignedUrlParams): Call<CalendarImportSignedUrlResponse>

    @POST
    @Multipart
    fun postUploadFileToGoogleCloudStorage(
        @Url followUrl: String,
        @Part multipartBody: List<MultipartBody.Part>
    ): Call<EmptyResponse>

    @GET("calendar_import/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/business/{id}/import_details/")
    fun getStatus(@Path("id") businessId: Int): Call<CalendarImportStatusResponse>

    /**
     * Shares the import_details path with getStatus; only the HTTP method differs, and the
     * response has no modelled content.
     */
    @DELETE("calendar_import/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/business/{id}/import_details/")
    fun deleteImportedAppointments(@Path("id") businessId: Int): Call<EmptyResponse>
}
