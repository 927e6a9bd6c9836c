/*
 * Retrofit endpoint that fetches one business's categories page by page; Retrofit leaves null page
 * arguments out of the query string, so the server falls back to its defaults.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetCategoriesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetBusinessCategoriesRequest {

    @GET("me/businesses/{id}/categories/")
    Call<GetCategoriesResponse> get(
            @Path("id") int businessId,
            @Query("categories_page") Integer categoriesPage,
            @Query("categories_per_page") Integer categoriesPerpage
    );
}
