/*
 * Retrofit endpoint that POSTs a pro-version request for the business whose id fills the path,
 * expecting an empty response.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface AskProVersionRequest {

    @POST("me/businesses/{id}/ask_pro_version/")
    fun post(@Path("id") businessId: Int): Call<EmptyResponse>
}
