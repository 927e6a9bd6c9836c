/*
 * Declares Retrofit calls that read and update one business's jumpstarter data on the same URL:
 * GET to read, PATCH to send a JumpstartParams body.
 */
package net.quamera.business.lib.connection.request.business.jumpstart

import net.quamera.business.lib.connection.response.business.jumpstart.JumpstartResponse
import net.quamera.business.lib.data.business.jumpstart.JumpstartParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface JumpstartRequest {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, ignoring
     * any path in the base URL.
     */
    @GET("/core/v2/business_api/me/businesses/{id}/jumpstarter/")
    fun get(@Path("id") id: Int): Call<JumpstartResponse>

    @PATCH("/core/v2/business_api/me/businesses/{id}/jumpstarter/")
    fun patch(@Path("id") id: Int, @Body body: JumpstartParams): Call<JumpstartResponse>
}
