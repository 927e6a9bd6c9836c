/*
 * Declares a Retrofit GET, under the UTILS microservice type, that turns a latitude and longitude
 * into a GeocoderReverseResponse; both are non-null Doubles, so both query parameters are always
 * sent.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.utils.GeocoderReverseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.UTILS)
interface GeocoderReverseRequest {

    @GET("utils/reverse_geocode/")
    fun get(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Call<GeocoderReverseResponse>

}
