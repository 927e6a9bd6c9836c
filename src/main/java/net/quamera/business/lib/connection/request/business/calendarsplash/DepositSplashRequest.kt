/*
 * Declares a Retrofit POST that sends DepositSplashParams to the prepayment child of the calendar
 * splash route. The id parameter fills the business {id} segment.
 */
package net.quamera.business.lib.connection.request.business.calendarsplash

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.calendarsplash.DepositSplashParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DepositSplashRequest {

    @POST("me/businesses/{id}/calendar/splash/prepayment/")
    fun post(@Path("id") id: Int, @Body params: DepositSplashParams): Call<EmptyResponse>

}
