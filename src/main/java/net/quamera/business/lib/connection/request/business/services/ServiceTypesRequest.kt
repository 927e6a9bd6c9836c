/*
 * Searches the global service type list, which needs no business id, and asks for the service
 * types suggested for one business.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.services.ServiceTypesResponse
import net.quamera.business.lib.connection.response.business.services.SuggestServiceTypesResponse
import net.quamera.business.lib.data.business.services.SuggestServiceTypeParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceTypesRequest {
   /**
    * version=2 is fixed in the URL, and a null query leaves the query parameter out.
    */
   @GET("service_types/?version=2")
    fun get(
        @Query("query") query: String?,
    ): Call<ServiceTypesResponse>

    @POST("me/businesses/{id}/services/suggest_service_types/")
    fun postSuggest(
        @Path("id") id: Int,
        @Body suggestServiceTypeParams: SuggestServiceTypeParams): Call<SuggestServiceTypesResponse>
}
