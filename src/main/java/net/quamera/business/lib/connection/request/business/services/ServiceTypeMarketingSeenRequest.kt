/*
 * Retrofit interface that tells the server a business has seen one kind of service-type marketing.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.services.ServiceTypeMarketingKind
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ServiceTypeMarketingSeenRequest {

    /**
     * Retrofit turns the kind enum into a path segment through its string conversion, by default
     * toString, so that text must match the server's expected value.
     */
    @POST("me/businesses/{id}/service_type_marketing/{kind}/seen/")
    fun post(
        @Path("id") businessId: Int,
        @Path("kind") kind: ServiceTypeMarketingKind
    ): Call<EmptyResponse>
}
