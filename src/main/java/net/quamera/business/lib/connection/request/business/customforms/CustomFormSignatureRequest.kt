/*
 * Posts a file to the sign endpoint of one custom form, with the business id and form UUID in the
 * path.
 */
package net.quamera.business.lib.connection.request.business.customforms

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomFormSignatureRequest {

    /**
     * The RequestBody is sent as built by the caller, including its media type. The document type
     * goes in the field query parameter as text from Retrofit's string conversion.
     */
    @POST("me/businesses/{id}/consents/{consent_uuid}/sign/")
    fun post(
        @Path("id") id: Int,
        @Path("consent_uuid") consentUuid: String,
        @Query("field") documentType: SignedCustomFormParams.DocumentType,
        @Body file: RequestBody
    ): Call<EmptyResponse>
}
