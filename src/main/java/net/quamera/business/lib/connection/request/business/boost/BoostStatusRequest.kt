/*
 * Declares a Retrofit GET that reads the Boost entry of a business's feature status, outside the
 * boost/ subtree used elsewhere.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.boost.BoostStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BoostStatusRequest  {

    @GET("me/businesses/{id}/features_status/boost/")
    fun get(@Path("id") businessId: Int): Call<BoostStatusResponse>
    
}
