/*
 * Create, list, edit and delete endpoints for the comments on one business image. Create and edit
 * send an ImageCommentParams body, the listing is paged, and delete takes only ids. Every path
 * nests the image under the business, so both ids are needed on each call.
 */
package net.quamera.business.lib.connection.request.business.images

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.images.ImageCommentsResponse
import net.quamera.business.lib.data.business.images.ImageCommentParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ImagesCommentRequest {

    @POST("me/businesses/{id}/images/v2/{image_id}/comments/")
    fun post(@Path("id") businessId: Int,
             @Path("image_id") imageId: Int,
             @Body params: ImageCommentParams): Call<EmptyResponse>

    /**
     * page and perPage are non-null Ints, so both are always sent. For example, page 2 with
     * perPage 20 adds ?page=2&per_page=20.
     */
    @GET("me/businesses/{id}/images/v2/{image_id}/comments/")
    fun get(@Path("id") businessId: Int,
            @Path("image_id") imageId: Int,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int): Call<ImageCommentsResponse>

    /**
     * The edit reuses the params type from post, so it sends a whole comment body rather than a
     * separate patch type.
     */
    @PATCH("me/businesses/{id}/images/v2/{image_id}/comments/{comment_id}")
    fun patch(@Path("id") businessId: Int,
              @Path("image_id") imageId: Int,
              @Path("comment_id") commentId: Int,
              @Body params: ImageCommentParams): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/images/v2/{image_id}/comments/{comment_id}")
    fun delete(@Path("id") businessId: Int,
               @Path("image_id") imageId: Int,
               @Path("comment_id") commentId: Int): Call<EmptyResponse>
}
