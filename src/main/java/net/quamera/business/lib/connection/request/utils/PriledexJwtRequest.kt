package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.utils.PriledexJwtResponse
import net.quamera.business.lib.data.utils.PriledexJwtParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Microservice(microserviceType = MicroserviceType.UTILS)
interface PriledexJwtRequest {
    /**
     * new_priledex=1 is fixed in the path and sent on every call, alongside the PriledexJwtParams body.
     */
    @POST("priledex_jwt/?new_priledex=1")
    fun post(
        @Body priledexParams: PriledexJwtParams,
    ): Call<PriledexJwtResponse>
}
