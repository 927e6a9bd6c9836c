/*
 * A Retrofit PUT of a ResourceTimeOff body to me/time_offs/{id}/, keyed only by the int id in the
 * path with no business segment, and parsed as ResourceTimeOffResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ResourceTimeOffResponse;
import net.quamera.business.lib.data.business.ResourceTimeOff;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateResourceTimeOffRequest {
    @PUT("me/time_offs/{id}/")
    Call<ResourceTimeOffResponse> put(@Path("id") int id, @Body ResourceTimeOff params);
}
