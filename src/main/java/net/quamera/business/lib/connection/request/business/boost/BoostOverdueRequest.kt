/*
 * Declares a Retrofit GET for the Boost overdue totals of one business. Unlike its Boost siblings,
 * the route sits under billing.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.billing.BoostOverdueResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BoostOverdueRequest  {

    @GET("me/businesses/{id}/billing/boost/overdue/total_info/")
    fun get(@Path("id") businessId: Int): Call<BoostOverdueResponse>
    
}
