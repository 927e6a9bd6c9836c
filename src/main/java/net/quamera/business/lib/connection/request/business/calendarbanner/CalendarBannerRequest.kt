/*
 * Declares a Retrofit GET that returns the calendar banners of one business, parsed into the
 * shared BannerResponse type.
 */
package net.quamera.business.lib.connection.request.business.calendarbanner

import net.quamera.business.lib.connection.response.business.banner.BannerResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CalendarBannerRequest {

    @GET("me/businesses/{id}/calendar/banners/")
    fun get(@Path("id") businessId: Int): Call<BannerResponse>

}
