/*
 * Declares a Retrofit GET that fetches Boost conditions for the business whose id fills the {id}
 * path segment.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.boost.BoostConditionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BoostConditionsRequest  {

    @GET("me/businesses/{id}/boost/conditions/")
    fun get(@Path("id") businessId: Int): Call<BoostConditionsResponse>
    
}
