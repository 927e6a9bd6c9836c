/*
 * Declares a Retrofit GET with no parameters that fetches an EnvironmentsResponse from
 * route/environments/, tagged with the CONFIG microservice type like ConfigRequest.
 */
package net.quamera.business.lib.connection.request.config

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.config.EnvironmentsResponse
import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.CONFIG)
interface EnvironmentsRequest {

    @GET(GET)
    fun get() : Call<EnvironmentsResponse>

    companion object {
        private const val GET = "route/environments/"
    }

}
