/*
 * Retrofit endpoint that PUTs a new resource order for a business as a ResourceOrdering body. The
 * use_objects=true flag is fixed in the path string itself.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.ResourceOrdering;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ResourcesReorderRequest {

    @PUT("me/businesses/{id}/resources/?use_objects=true")
    Call<EmptyResponse> put(@Path("id") int id, @Body ResourceOrdering resourceOrdering);
}
