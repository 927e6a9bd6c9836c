/*
 * Declares a Retrofit POST to the Boost enable route of one business. It sends BoostEnableParams
 * as the request body and puts the business id in the {id} path segment.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.boost.BoostEnableResponse
import net.quamera.business.lib.data.business.boost.BoostEnableParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BoostEnableRequest  {

    @POST("me/businesses/{id}/boost/enable/")
    fun post(@Path("id") businessId: Int, @Body boostEnableParams: BoostEnableParams): Call<BoostEnableResponse>
    
}
