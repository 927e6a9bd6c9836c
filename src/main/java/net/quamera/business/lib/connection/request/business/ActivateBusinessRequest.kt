/*
 * Declares a Retrofit POST that sends activation data for one business under the user's account
 * and gets back the same details reply the details endpoint uses.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessActivation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ActivateBusinessRequest {

    @POST("me/businesses/{id}/activate/")
    fun post(@Path("id") id: Int,
             @Body businessActivation: BusinessActivation
    ): Call<BusinessDetailsResponse>

}
