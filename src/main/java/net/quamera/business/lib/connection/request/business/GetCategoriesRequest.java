/*
 * Retrofit endpoint for the general category list, not tied to any business; it shares the paged
 * GetCategoriesResponse shape and leaves null paging arguments out of the query.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetCategoriesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetCategoriesRequest {

    @GET("categories/")
    Call<GetCategoriesResponse> get(
            @Query("categories_page") Integer categoriesPage,
            @Query("categories_per_page") Integer categoriesPerpage
    );
}
