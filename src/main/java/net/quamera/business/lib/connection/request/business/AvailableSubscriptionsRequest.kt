/*
 * Lists subscription offers for a business.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.subscriptions.AvailableSubscriptionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AvailableSubscriptionsRequest {
    /**
     * available=1 is fixed in the path, and Retrofit appends the staff count after it. For
     * example, business 5 with 3 staff gives
     * me/businesses/5/subscription_listing/?available=1&for_staffer_num=3.
     */
    @GET("me/businesses/{id}/subscription_listing/?available=1")
    fun get(@Path("id") businessId: Int, @Query("for_staffer_num") appropriateForStaffCount: Int): Call<AvailableSubscriptionsResponse>
}
