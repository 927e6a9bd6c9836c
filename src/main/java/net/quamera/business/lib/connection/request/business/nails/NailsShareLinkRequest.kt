/*
 * Declares a single Retrofit GET that fetches a nails share link for one business, under its
 * onboarding space experiments path.
 */
package net.quamera.business.lib.connection.request.business.nails

import net.quamera.business.lib.connection.response.business.nails.GetNailsShareLinkResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface NailsShareLinkRequest {

    @GET("me/businesses/{id}/onboarding_space/experiments/nails_share_link/")
    fun get(@Path("id") businessId: Int): Call<GetNailsShareLinkResponse>

}
