/*
 * Supplies constants and a fake CalendarImportRequest for the calendar import flow. mockRequests
 * builds one anonymous implementation whose five endpoints return canned
 * MockRequestsResolver.SimpleCall results, each shaped by the function's parameters, and hands it
 * to requestsResolver.mockRequest. The name and path constants are joined at compile time, so
 * FILE_PATH_ICS is "path/file.ics". The status response reuses FILE_NAME_ICS and
 * FILE_CREATED_DATE, so a check can match what a screen shows against these constants.
 */
package net.quamera.business.mvvm.base.mocks.calendarimport

import net.quamera.business.lib.connection.request.business.calendarimport.CalendarImportRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.calendarimport.CalendarImportConfigResponse
import net.quamera.business.lib.data.business.calendarimport.CalendarImportSignedUrlParams
import net.quamera.business.lib.data.business.calendarimport.CalendarImportSignedUrlResponse
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatus
import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatusResponse
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import okhttp3.MultipartBody
import retrofit2.Call

object CalendarImportMocked {

    const val FILE_CREATED_DATE = "file created date"
    const val PARTIALLY_SUCCESSFUL_IMPORT_MESSAGE =
        "Unfortunately, the import of events is not complete. Some events failed to import correctly."
    const val TOO_LARGE_FILE_SIZE_IN_BYTES = 12582913

    const val GCS_BUCKET_URL = "gcs bucket url"

    const val FILE_NAME_ICS = "file.ics"
    const val FILE_NAME_CSV = "file.csv"
    const val FILE_NAME_DEFAULT = "*.*"

    const val FILE_PATH_ICS = "path/$FILE_NAME_ICS"
    const val FILE_PATH_CSV = "path/$FILE_NAME_CSV"
    const val FILE_PATH_DEFAULT = "path/$FILE_NAME_DEFAULT"

    /**
     * Every parameter defaults to the success or empty case: null status, null texts, all error
     * flags false and no upload error. The anonymous object captures these values, so they stay
     * the same for every later call made on it.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        status: CalendarImportStatus? = null,
        statusMessage: String? = null,
        externalTutorialUrl: String? = null,
        supportedFileExtensions: List<String>? = null,
        withGenerateSignedUrlError: Boolean = false,
        withGetStatusError: Boolean = false,
        withGetConfigError: Boolean = false,
        withDeleteFileError: Boolean = false,
        uploadToGoogleCloudStorageError: String? = null
    ) {
        requestsResolver.mockRequest(object :
            CalendarImportRequest {

            // Returns GCS_BUCKET_URL with an empty fields map even when withGenerateSignedUrlError
            // is set. Only the response code from HttpStatusUtils.getStatus depends on that flag.
            override fun generateSignedUrl(
                businessId: Int,
                params: CalendarImportSignedUrlParams
            ): MockRequestsResolver.SimpleCall<CalendarImportSignedUrlResponse> =
                MockRequestsResolver.SimpleCall(
                    CalendarImportSignedUrlResponse(
                        url = GCS_BUCKET_URL,
                        fields = mapOf()
                    ),
                    HttpStatusUtils.getStatus(withGenerateSignedUrlError)
                )

            // A non-null status gives a full response built from the constant file name and date
            // plus statusMessage. A null status gives a SimpleCall built without a response
            // object, whose code HttpStatusUtils.getStatus picks from withGetStatusError, 400 and
            // 404.
            override fun getStatus(businessId: Int): MockRequestsResolver.SimpleCall<CalendarImportStatusResponse> =
                status?.let {
                    MockRequestsResolver.SimpleCall(
                        CalendarImportStatusResponse(
                            status = it,
                            filename = FILE_NAME_ICS,
                            created = FILE_CREATED_DATE,
                            statusMessage = statusMessage
                        )
                    )
                } ?: MockRequestsResolver.SimpleCall<CalendarImportStatusResponse>(
                    responseCode = HttpStatusUtils.getStatus(
                        withGetStatusError,
                        400,
                        404
                    )
                )

            // Unlike the other endpoints, the code is chosen inline: 400 when withGetConfigError
            // is true, otherwise 200. In both cases the body carries the given tutorial URL and
            // extension list, and either may be null.
            override fun getConfig(businessId: Int): MockRequestsResolver.SimpleCall<CalendarImportConfigResponse> =
                MockRequestsResolver.SimpleCall(
                    CalendarImportConfigResponse(
                        externalTutorialUrl = externalTutorialUrl,
                        supportedFileExtensions = supportedFileExtensions
                    ),
                    if (withGetConfigError) 400 else 200
                )

            // Declared to return Call<EmptyResponse> rather than SimpleCall. Passes 204 as the
            // default status to HttpStatusUtils.getStatus together with withDeleteFileError.
            override fun deleteImportedAppointments(businessId: Int): Call<EmptyResponse> =
                MockRequestsResolver.SimpleCall(
                    EmptyResponse(),
                    HttpStatusUtils.getStatus(
                        withError = withDeleteFileError,
                        defaultStatus = 204
                    )
                )

            // A null or empty uploadToGoogleCloudStorageError means success: no errors list, and
            // 204 is passed as the default status. Any non-empty text sets the error flag, adds
            // one default Error and is also passed on as exceptionContent. For example, "timeout"
            // gives a one-item error list and exceptionContent "timeout".
            override fun postUploadFileToGoogleCloudStorage(
                url: String,
                parts: List<MultipartBody.Part>
            ): MockRequestsResolver.SimpleCall<EmptyResponse> =
                MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(
                        withError = !uploadToGoogleCloudStorageError.isNullOrEmpty(),
                        defaultStatus = 204
                    ),
                    errors = if (uploadToGoogleCloudStorageError.isNullOrEmpty()) {
                        null
                    } else {
                        listOf(Error())
                    },
                    exceptionContent = uploadToGoogleCloudStorageError
                )
        })
    }
}
