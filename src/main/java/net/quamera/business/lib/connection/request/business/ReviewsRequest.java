/*
 * Declares two paged GETs on a business's reviews that differ only in the filter, a rank or an
 * ordering, and both send reviews_page and reviews_per_page.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetReviewsResponse;
import net.quamera.business.lib.data.cust.review.ReviewOrdering;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReviewsRequest {

    /**
     * Because rank is boxed, passing null leaves reviews_rank out of the query, but a bare null
     * second argument is ambiguous between the two overloads and needs a cast to compile.
     */
    @GET("me/businesses/{id}/reviews/")
    Call<GetReviewsResponse> get(
            @Path("id") int businessUid, @Query("reviews_rank") Integer rank, @Query("reviews_page") int page,
            @Query("reviews_per_page") int perPage
    );

    @GET("me/businesses/{id}/reviews/")
    Call<GetReviewsResponse> get(
            @Path("id") int businessUid, @Query("ordering") ReviewOrdering ordering, @Query("reviews_page") int page,
            @Query("reviews_per_page") int perPage
    );
}
