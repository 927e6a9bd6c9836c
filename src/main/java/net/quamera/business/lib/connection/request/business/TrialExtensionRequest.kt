/*
 * Retrofit interface that POSTs TrialExtensionParams to a business's trial_extension endpoint. The
 * id parameter fills the business {id} path segment, and a successful reply carries only
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.TrialExtensionParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TrialExtensionRequest {

    @POST("me/businesses/{id}/trial_extension/")
    fun post(@Path("id") id: Int,
             @Body trialExtensionParams: TrialExtensionParams): Call<EmptyResponse>
}
