/*
 * Retrofit GET that lists the subscriptions a business can take, narrowed to those that fit a
 * given staff count.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.GetAvailableSubscriptionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetAvailableSubscriptionsRequest {
    /**
     * available=1 is fixed in the path string, so Retrofit adds for_staffer_num after it as a
     * second query parameter.
     */
    @GET("me/businesses/{id}/subscription_listing/?available=1")
    fun get(
            @Path("id") businessId: Int,
            @Query("for_staffer_num") appropriateForStaffCount: Int): Call<GetAvailableSubscriptionsResponse>
}
