/*
 * Declares a Retrofit endpoint that posts a business's message blast recipients and gets back a
 * cost estimation. Nothing is sent until the returned Call is executed or enqueued.
 */
package net.quamera.business.lib.connection.request.business.blast

import net.quamera.business.lib.connection.response.business.blast.MessageBlastCostEstimationResponse
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MessageBlastCostEstimationRequest {

    @POST("me/businesses/{id}/message_blast/cost_estimation/")
    fun post(@Path("id") businessId: Int, @Body messageBlastRecipients: MessageBlastRecipients): Call<MessageBlastCostEstimationResponse>

}
