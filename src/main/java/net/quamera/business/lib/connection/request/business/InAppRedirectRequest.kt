/*
 * Retrofit service that fetches an in-app redirect for one business.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.InAppRedirectResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InAppRedirectRequest {

    /**
     * Query parameters are fixed in the template, so only the business id changes between calls.
     */
    @GET("me/businesses/{id}/get_inapp_redir/?redirect_web=activate-boost-mobile&deeplink=0")
    fun getForBoost(
        @Path("id") businessId: Int
    ): Call<InAppRedirectResponse>
}
