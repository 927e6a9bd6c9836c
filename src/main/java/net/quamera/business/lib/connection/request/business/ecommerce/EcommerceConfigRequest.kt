/*
 * Fetches a business's e-commerce config. The interface carries the Microservice annotation with
 * type ECOMMERCE, and its path starts at business/ rather than me/businesses/.
 */
package net.quamera.business.lib.connection.request.business.ecommerce

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.ECOMMERCE)
interface EcommerceConfigRequest {

    @GET("business/{id}/config/")
    fun get(
            @Path("id") id: Int
    ): Call<EcommerceConfigResponse>
}
