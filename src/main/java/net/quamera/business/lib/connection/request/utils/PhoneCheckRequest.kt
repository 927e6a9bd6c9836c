/*
 * Declares a Retrofit POST, under the UTILS microservice type, that sends PhoneCheckParams as the
 * body to utils/phone_check/ and reads the reply as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.utils.PhoneCheckParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.UTILS)
interface PhoneCheckRequest {

    @POST(POST)
    fun post(@Body phoneCheckParams: PhoneCheckParams): Call<EmptyResponse>

    companion object {
        private const val POST = "utils/phone_check/"
    }

}
