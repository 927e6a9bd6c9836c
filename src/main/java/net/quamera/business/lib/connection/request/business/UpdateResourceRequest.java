/*
 * A Retrofit PUT of a Resource body to me/resources/{id}/, keyed by the resource id with no
 * business id in the path, and parsed as ResourceResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateResourceRequest {
  @PUT("me/resources/{id}/")
  Call<ResourceResponse> put(@Path("id") int id,
                             @Body Resource resource);

}
