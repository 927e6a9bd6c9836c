/*
 * Handles bulk service registration: post, put and delete share one path and differ only by HTTP
 * method, while postFromUrl uses a separate bulk/from_url path. delete sends only the business id,
 * with no body.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServicesBulkFromUrlResponse
import net.quamera.business.lib.data.business.services.ServicesBulkFromUrlParams
import net.quamera.business.lib.data.business.services.ServicesBulkParams
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ServicesBulkRequest {
    @POST("me/businesses/{id}/services/registration/bulk/")
    fun post(
        @Path("id") businessId: Int,
        @Body servicesBulkParams: ServicesBulkParams?
    ): Call<EmptyResponse>

    @PUT("me/businesses/{id}/services/registration/bulk/")
    fun put(
        @Path("id") businessId: Int,
        @Body servicesBulkParams: ServicesBulkParams?
    ): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/services/registration/bulk/")
    fun delete(
        @Path("id") businessId: Int
    ): Call<EmptyResponse>

    @Throws(ShouldNotBeCalledException::class)
    @POST("me/businesses/{id}/services/bulk/from_url/")
    fun postFromUrl(
        @Path("id") businessId: Int,
        @Body servicesBulkFromUrlParams: ServicesBulkFromUrlParams?
    ): Call<ServicesBulkFromUrlResponse>
}
