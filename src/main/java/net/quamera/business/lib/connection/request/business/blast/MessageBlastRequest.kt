/*
 * Declares Retrofit calls for a business's message blasts: read the blast list, activate the
 * recommended set, and read or replace a single template. Each method only builds a Call, and the
 * request goes out when that Call is executed or enqueued.
 */
package net.quamera.business.lib.connection.request.business.blast

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.blast.MessageBlastResponse
import net.quamera.business.lib.connection.response.business.blast.MessageBlastTemplateResponse
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MessageBlastRequest {

    @GET("me/businesses/{business_id}/message_blast/")
    fun get(@Path("business_id") businessId: Int): Call<MessageBlastResponse>

    @POST("me/businesses/{business_id}/message_blast/activate_recommended/")
    fun postActivateRecommended(@Path("business_id") businessId: Int): Call<EmptyResponse>

    /**
     * The template segment is taken as a String, while putTemplate takes an Int id. Retrofit
     * URL-encodes the value into the path, so a slash inside it becomes %2F and does not start a
     * new path segment.
     */
    @GET("me/businesses/{id}/message_blast/{template_id_or_internal_name}/")
    fun getTemplate(@Path("id") businessId: Int,
                    @Path("template_id_or_internal_name") templateIdOrInternalName: String): Call<MessageBlastTemplateResponse>

    @PUT("me/businesses/{id}/message_blast/{template_id}/")
    fun putTemplate(@Path("id") businessId: Int,
                    @Path("template_id") templateId: Int,
                    @Body messageBlastTemplateParams: MessageBlastTemplateParams): Call<MessageBlastTemplateResponse>

}
