/*
 * Declares a Retrofit call that polls the status of one billing task of a business.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingTaskStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingTaskStatusRequest {

    /**
     * Unlike the numeric business id, taskId is a String path segment.
     */
    @GET("me/businesses/{id}/billing/task_status/{task_id}/")
    fun get(@Path("id") id: Int, @Path("task_id") taskId: String): Call<BillingTaskStatusResponse>

}
