/*
 * Moves an image within a business's ordering by posting ImageReorderParams to either the
 * move_before or the move_after action of the image being moved.
 */
package net.quamera.business.lib.connection.request.business.images

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.images.ImageReorderParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ImagesReorderRequest {

    @POST("me/businesses/{id}/images/v2/{image_id}/move_before/")
    fun postMoveBefore(@Path("id") businessId: Int,
                  @Path("image_id") imageId: Int,
                  @Body beforeImageReorderParams: ImageReorderParams): Call<EmptyResponse>

    /**
     * This has the same shape as postMoveBefore and differs only in the action segment of the
     * path, so the direction depends entirely on which method is called.
     */
    @POST("me/businesses/{id}/images/v2/{image_id}/move_after/")
    fun postMoveAfter(@Path("id") businessId: Int,
                  @Path("image_id") imageId: Int,
                  @Body afterImageReorderParams: ImageReorderParams): Call<EmptyResponse>
}
