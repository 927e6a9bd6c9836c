/*
 * Declares Retrofit calls for the calendar splash of one business. A GET reads the splash content,
 * and a POST stores the deferred-payments answer and returns an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.calendarsplash

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.calendarsplash.CalendarSplashResponse
import net.quamera.business.lib.data.business.calendarsplash.QuameraXKlarnaDecisionParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CalendarSplashRequest {

    /**
     * Reads the splash data. The deferred-payments POST below targets a child path of this same
     * route.
     */
    @GET("me/businesses/{id}/calendar/splash/")
    fun get(@Path("id") businessId: Int): Call<CalendarSplashResponse>

    /**
     * Posts the answer to the deferred-payments (Klarna) splash, beside the other splash decisions.
     */
    @POST("me/businesses/{id}/calendar/splash/deferred_payments/")
    fun postDeferredPaymentsDecision(
        @Path("id") businessId: Int,
        @Body params: QuameraXKlarnaDecisionParams
    ): Call<EmptyResponse>

}
