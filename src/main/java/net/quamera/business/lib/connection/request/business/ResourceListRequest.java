/*
 * Retrofit endpoint that fetches one page of a business's resources of a given type. The page
 * number and page size go as query parameters, and the page comes back as a ResourceResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.business.ResourceType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResourceListRequest {

    @GET("me/businesses/{id}/resources/")
    Call<ResourceResponse> get(
            @Path("id") int id,
            @Query("type") ResourceType type,
            @Query("resources_page") int resourcesPage,
            @Query("resources_per_page") int resourcesPerPage
    );
}
