/*
 * Declares Retrofit calls for activating a message blast for a business. GET reads activation data
 * from the path, and POST sends a MessageBlastToActivate as the request body to the same path and
 * gets back a MessageBlastResponse.
 */
package net.quamera.business.lib.connection.request.business.blast

import net.quamera.business.lib.connection.response.business.blast.MessageBlastActivateResponse
import net.quamera.business.lib.connection.response.business.blast.MessageBlastResponse
import net.quamera.business.lib.data.business.blast.MessageBlastToActivate

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MessageBlastActivateRequest {

    @GET("me/businesses/{id}/message_blast/activate/")
    fun get(@Path("id") id: Int): Call<MessageBlastActivateResponse>

    @POST("me/businesses/{id}/message_blast/activate/")
    fun post(
        @Path("id") id: Int,
        @Body messageBlastToActivate: MessageBlastToActivate
    ): Call<MessageBlastResponse>

}
