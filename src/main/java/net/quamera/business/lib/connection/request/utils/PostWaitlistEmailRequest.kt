/*
 * Declares a Retrofit POST, under the UTILS microservice type, that sends WaitlistEmailParams to
 * waitlist/ and reads the reply as EmptyResponse; the path is kept in a private companion
 * constant.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.WaitlistEmailParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.UTILS)
interface PostWaitlistEmailRequest {

    @POST(POST)
    fun post(@Body waitlistEmailParams: WaitlistEmailParams): Call<EmptyResponse>

    companion object {
        private const val POST = "waitlist/"
    }

}
