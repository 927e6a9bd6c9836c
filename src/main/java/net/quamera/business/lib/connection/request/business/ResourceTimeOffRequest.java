/*
 * Declares Retrofit endpoints that list a resource's time-offs and post a new one. Both calls
 * share one path and differ only by HTTP method, so the resource id fills {id} in each.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.ResourceTimeOffListResponse;
import net.quamera.business.lib.connection.response.business.ResourceTimeOffResponse;
import net.quamera.business.lib.data.business.ResourceTimeOff;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ResourceTimeOffRequest {
    /**
     * Reads the resource's time-offs as a ResourceTimeOffListResponse, which comes from the
     * response package root rather than its business subpackage.
     */
    @GET("me/resources/{id}/time_offs/")
    Call<ResourceTimeOffListResponse> get(@Path("id") int resourceId);

    /**
     * Posts one ResourceTimeOff body and reads back a single ResourceTimeOffResponse.
     */
    @POST("me/resources/{id}/time_offs/")
    Call<ResourceTimeOffResponse> post(@Path("id") int resourceId, @Body ResourceTimeOff resourceTimeOff);
}
