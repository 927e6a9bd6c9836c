/*
 * Declares a Retrofit GET that fetches the reminder splash data for one business; the returned
 * Call sends nothing until it is executed or enqueued.
 */
package net.quamera.business.lib.connection.request.business.splashdetails

import net.quamera.business.lib.connection.response.business.splashdetails.TtpReminderSplashResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface TtpReminderSplashRequest {

    @GET("me/businesses/{id}/ttp_reminder_splash/")
    fun get(@Path("id") businessId: Int): Call<TtpReminderSplashResponse>
}
