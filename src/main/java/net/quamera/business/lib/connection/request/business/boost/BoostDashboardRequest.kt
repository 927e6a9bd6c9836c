/*
 * Declares a Retrofit GET fetching the Boost dashboard for one business, with its id filling the
 * {id} path segment.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.boost.BoostDashboardResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BoostDashboardRequest  {

    @GET("me/businesses/{id}/boost/dashboard/")
    fun get(@Path("id") businessId: Int): Call<BoostDashboardResponse>

}
