/*
 * Lists, reads, creates, updates and deletes resources, and pages through one resource's upcoming
 * bookings. Listing and creating are addressed under a business id, while reading, updating and
 * deleting use the resource id alone under me/resources. Paths have no leading slash, so Retrofit
 * resolves them against the base URL's path.
 */
package net.quamera.business.lib.connection.request.business.resources

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceUpcomingBookingsResponse
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.resources.ResourceDetails
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ResourceRequest {
    /**
     * A null resourceType leaves the type parameter out; otherwise the converter or toString()
     * turns it into text. Example: getAll(5, null, 1, 20) requests
     * me/businesses/5/resources/?resources_page=1&resources_per_page=20.
     */
    @GET("me/businesses/{id}/resources/")
    fun getAll(
            @Path("id") businessId: Int,
            @Query("type") resourceType: ResourceType?,
            @Query("resources_page") page: Int,
            @Query("resources_per_page") perPage: Int): Call<ResourcesResponse>

    @GET("me/resources/{resource_id}/")
    fun get(
            @Path("resource_id") resourceId: Int): Call<ResourceResponse>

    /**
     * Paging here uses page and per_page, not the resources_ prefixed names of getAll.
     */
    @GET("me/businesses/{business_id}/resources/{resource_id}/upcoming_bookings/")
    fun getResourceUpcomingBookings(
            @Path("business_id") businessId: Int,
            @Path("resource_id") resourceId: Int,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int): Call<ResourceUpcomingBookingsResponse>

    @POST("me/businesses/{id}/resources/")
    fun post(
            @Path("id") businessId: Int,
            @Body resource: ResourceDetails): Call<ResourceResponse>

    /**
     * skipExtraValidation goes out as a number, so 1 gives ?skip_extra_validation=1; delete sends
     * the same parameter.
     */
    @PUT("me/resources/{id}/")
    fun put(
            @Path("id") resourceId: Int,
            @Query("skip_extra_validation") skipExtraValidation: Int,
            @Body resource: ResourceDetails): Call<ResourceResponse>

    @DELETE("me/resources/{id}/")
    fun delete(
            @Path("id") resourceId: Int,
            @Query("skip_extra_validation") skipExtraValidation: Int): Call<EmptyResponse>
}
