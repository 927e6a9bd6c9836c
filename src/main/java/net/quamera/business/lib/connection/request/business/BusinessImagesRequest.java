/*
 * Retrofit service with three GET overloads on one business's image list; each keeps
 * no_thumbs=true fixed in the path and appends its own query parameters.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.data.business.ImageCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interfejs do obsługi zapytania zdjęć firmy
 * GET
 */
public interface BusinessImagesRequest {

    @GET("me/businesses/{id}/images/?no_thumbs=true")
    Call<BusinessImagesResponse> get(@Path("id") int id, @Query("category") ImageCategory category);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null reviewId or category
     * drops that filter; page and imagesPerPage are primitives and are always sent.
     */
    @GET("me/businesses/{id}/images/?no_thumbs=true")
    Call<BusinessImagesResponse> get(@Path("id") int id, @Query("category") ImageCategory category,
                                     @Query("review_id") Integer reviewId,
                                     @Query("page") int page, @Query("images_per_page") int imagesPerPage);

    /**
     * Selects a single image through image_id and sends comments_size in place of any category or
     * paging parameters.
     */
    @GET("me/businesses/{id}/images/?no_thumbs=true")
    Call<BusinessImagesResponse> get(@Path("id") int id, @Query("image_id") int imageId, @Query("comments_size") int commentsSize);
}
