/*
 * Declares Retrofit calls that read and write the consents of one business on a single path. GET
 * returns ConsentsResponse and PUT sends ConsentParams.
 */
package net.quamera.business.lib.connection.request.business.consents

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.consents.ConsentsResponse
import net.quamera.business.lib.data.business.consents.ConsentParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ConsentsRequest {

    @GET("me/businesses/{id}/business_consents/")
    fun get(@Path("id") id: Int): Call<ConsentsResponse>

    /**
     * The PUT returns an EmptyResponse, so no stored consent state comes back through this call's
     * response model.
     */
    @PUT("me/businesses/{id}/business_consents/")
    fun put(@Path("id") id: Int, @Body consentParams: ConsentParams): Call<EmptyResponse>

}
