/*
 * Groups the Retrofit calls that create, update, read and delete a business resource. Creation
 * sits under the business id, while update, read and delete use the resource's own id. Update and
 * delete also send an integer skip_extra_validation query parameter.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.ResourceResponse
import net.quamera.business.lib.data.Resource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ResourceRequest {

    @POST("me/businesses/{id}/resources/")
    fun post(
            @Path("id") businessId: Int,
            @Body resource: Resource
    ): Call<ResourceResponse>

    /**
     * The id here is the resource id, not the business id that post takes.
     */
    @PUT("me/resources/{id}/")
    fun put(
            @Path("id") resourceId: Int,
            @Query("skip_extra_validation") skipExtraValidation: Int,
            @Body resource: Resource
    ): Call<ResourceResponse>

    @GET("me/resources/{resource_id}/")
    fun get(
            @Path("resource_id") resourceId: Int
    ): Call<ResourceResponse>

    @DELETE("me/resources/{id}/")
    fun delete(
            @Path("id") resourceId: Int,
            @Query("skip_extra_validation") skipExtraValidation: Int
    ): Call<EmptyResponse>
}
