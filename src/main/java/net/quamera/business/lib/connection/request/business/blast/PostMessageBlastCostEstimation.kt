/*
 * Retrofit interface that asks the server what it would cost to send one message-blast template to
 * a given set of recipients.
 */
package net.quamera.business.lib.connection.request.business.blast

import net.quamera.business.lib.connection.response.business.blast.MessageBlastCostEstimationResponse
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PostMessageBlastCostEstimation {

    /**
     * Both ids fill the URL path, and the recipients object is serialized as the request body.
     */
    @POST("me/businesses/{id}/message_blast/{template_id}/cost_estimation/")
    fun post(
        @Path("id") id: Int,
        @Path("template_id") templateId: Int,
        @Body recipients: MessageBlastRecipients?,
    ): Call<MessageBlastCostEstimationResponse>
}
