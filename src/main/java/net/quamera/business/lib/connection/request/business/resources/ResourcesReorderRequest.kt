/*
 * Sends a ResourcesReorderParams body by PUT to the business's resources collection, with
 * use_objects=true fixed in the URL.
 */
package net.quamera.business.lib.connection.request.business.resources

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.ResourcesReorderParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface ResourcesReorderRequest {
    @PUT("me/businesses/{id}/resources/?use_objects=true")
    fun put(
            @Path("id") businessId: Int,
            @Body params: ResourcesReorderParams): Call<EmptyResponse>
}
