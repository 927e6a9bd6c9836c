package net.quamera.business.lib.connection.request.business.calendarsplash

import net.quamera.business.lib.connection.response.business.calendarsplash.CalendarSplashResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CalendarSplashRequest {

    /**
     * Read-only. businessId fills the {id} segment of calendar/splash.
     */
    @GET("me/businesses/{id}/calendar/splash/")
    fun get(@Path("id") businessId: Int): Call<CalendarSplashResponse>

}
