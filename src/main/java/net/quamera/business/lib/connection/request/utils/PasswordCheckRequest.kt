/*
 * Declares a Retrofit POST, under the UTILS microservice type, that sends PasswordCheckParams as
 * the body to utils/password_check/ and reads back a PasswordCheckResponse; the path lives in a
 * private companion constant.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.utils.PasswordCheckResponse
import net.quamera.business.lib.data.utils.PasswordCheckParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.UTILS)
interface PasswordCheckRequest {

    @POST(POST)
    fun post(@Body body: PasswordCheckParams) : Call<PasswordCheckResponse>

    companion object {
        private const val POST = "utils/password_check/"
    }

}
