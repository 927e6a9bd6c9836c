/*
 * Declares a Retrofit POST to the Boost suspend route of one business. The call carries no body,
 * only the {id} path value.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.boost.BoostSuspendResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface BoostSuspendRequest  {

    @POST("me/businesses/{id}/boost/suspend/")
    fun post(@Path("id") businessId: Int): Call<BoostSuspendResponse>
    
}
