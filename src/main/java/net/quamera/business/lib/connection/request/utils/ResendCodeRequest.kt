/*
 * Declares a Retrofit POST, under the UTILS microservice type, that asks for a code to be resent
 * through otp/resend/ and reads the reply as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.utils.ResendCodeParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.UTILS)
interface ResendCodeRequest {

    /**
     * When called without an argument, the body is a freshly built ResendCodeParams().
     */
    @POST(RESEND)
    fun resendCode(@Body body: ResendCodeParams = ResendCodeParams()): Call<EmptyResponse>

    companion object {
        private const val RESEND = "otp/resend/"
    }

}
