/*
 * Declares a Retrofit GET for the app Config, tagged with the ALTERNATE_CONFIG microservice type;
 * path and query key come from private constants.
 */
package net.quamera.business.lib.connection.request.config

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.config.Config
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.ALTERNATE_CONFIG)
interface AlternateConfigRequest {

    @GET(GET)
    fun get(@Query(LANGUAGE) country: String?): Call<Config>

    companion object {
        private const val GET = "config/"

        // The query key sent is country; a null argument drops it from the URL.
        private const val LANGUAGE = "country"
    }

}
