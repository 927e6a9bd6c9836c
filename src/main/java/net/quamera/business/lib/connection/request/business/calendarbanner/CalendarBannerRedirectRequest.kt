/*
 * Declares a Retrofit GET for the calendar banner redirection of one business, a child of the
 * route that CalendarBannerRequest reads.
 */
package net.quamera.business.lib.connection.request.business.calendarbanner

import net.quamera.business.lib.connection.response.business.calendarbanner.CalendarBannerRedirectResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CalendarBannerRedirectRequest {

    @GET("me/businesses/{id}/calendar/banners/redirection/")
    fun get(@Path("id") businessId: Int): Call<CalendarBannerRedirectResponse>

}
