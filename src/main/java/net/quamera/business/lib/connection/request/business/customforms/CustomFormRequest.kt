/*
 * Retrofit calls for one custom form, addressed by business id and form UUID: get reads it, put
 * replaces it with a CustomForm body, and notify triggers the form's notify endpoint. Nothing is
 * sent until the caller runs the returned Call.
 */
package net.quamera.business.lib.connection.request.business.customforms

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormResponse
import net.quamera.business.lib.data.business.customforms.CustomForm
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CustomFormRequest {

    @GET("me/businesses/{id}/consents/{consent_uuid}/")
    fun get(
        @Path("id") id: Int,
        @Path("consent_uuid") consentUuid: String
    ): Call<CustomFormResponse>

    @PUT("me/businesses/{id}/consents/{consent_uuid}/")
    fun put(
        @Path("id") id: Int,
        @Path("consent_uuid") consentUuid: String,
        @Body customForm: CustomForm
    ): Call<EmptyResponse>

    @POST("me/businesses/{id}/consents/{consent_uuid}/notify/")
    fun notify(
        @Path("id") id: Int,
        @Path("consent_uuid") consentUuid: String
    ): Call<EmptyResponse>
}
