/*
 * Checks a proposed geolocation for a business against limits.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.data.business.NewGeolocationLimitsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CheckNewGeolocationRequest {
    /**
     * The location goes out as a single query string, URL-encoded by Retrofit, in whatever format
     * the caller builds.
     */
    @GET("me/businesses/{id}/check_new_geolocation/")
    fun get(@Path("id") businessId: Int,
            @Query("new_geolocation") newGeolocation: String): Call<NewGeolocationLimitsResponse>
}
