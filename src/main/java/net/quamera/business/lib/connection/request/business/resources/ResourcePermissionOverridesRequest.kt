/*
 * Reads, writes and fetches defaults for a resource's permission overrides through Retrofit. get
 * and put use the same URL and the same PermissionOverrides type, so a value read with get can be
 * changed and sent back with put.
 */
package net.quamera.business.lib.connection.request.business.resources

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.resources.ResourcePermissionOverridesDefaultResponse
import net.quamera.business.lib.data.resources.PermissionOverrides
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ResourcePermissionOverridesRequest {
    @PUT("me/businesses/{business_id}/resources/{resource_id}/permission_overrides/")
    fun put(
        @Path("business_id") businessId: Int,
        @Path("resource_id") resourceId: Int,
        @Body permissionOverrides: PermissionOverrides
    ): Call<EmptyResponse>

    @GET("me/businesses/{business_id}/resources/{resource_id}/permission_overrides/")
    fun get(
        @Path("business_id") businessId: Int,
        @Path("resource_id") resourceId: Int
    ): Call<PermissionOverrides>

    /**
     * Takes no resource id: the literal defaults segment sits where the other two methods carry
     * {resource_id}, so the defaults apply per business.
     */
    @GET("me/businesses/{business_id}/resources/permission_overrides/defaults/")
    fun getDefault(
        @Path("business_id") businessId: Int
    ): Call<ResourcePermissionOverridesDefaultResponse>
}
