/*
 * Declares a Retrofit GET for the app Config under the CONFIG microservice type; the country
 * argument goes into the country query parameter and is left out when null.
 */
package net.quamera.business.lib.connection.request.config

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.config.Config
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.CONFIG)
interface ConfigRequest {

    @GET(GET)
    fun get(@Query(LANGUAGE) country: String?): Call<Config>

    companion object {
        private const val GET = "config/"

        private const val LANGUAGE = "country"
    }

}
