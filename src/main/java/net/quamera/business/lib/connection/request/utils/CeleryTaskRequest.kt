/*
 * Declares a Retrofit GET, under the UTILS microservice type, that fetches a CeleryTaskResponse
 * for the task whose string id fills the path.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.utils.CeleryTaskResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.UTILS)
interface CeleryTaskRequest {

    @GET("celery/task/{id}/")
    fun get(@Path("id") taskId: String): Call<CeleryTaskResponse>

}
