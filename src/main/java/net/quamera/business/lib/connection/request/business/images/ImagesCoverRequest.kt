/*
 * Manages a business's cover image: upload a new one as multipart, fetch the current one, promote
 * an existing image by id, or remove the cover.
 */
package net.quamera.business.lib.connection.request.business.images

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.images.ImageResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ImagesCoverRequest {

    @Multipart
    @POST("me/businesses/{id}/images/v2/cover/")
    fun postAdd(@Path("id") businessId: Int,
                @Part imagePart: MultipartBody.Part): Call<EmptyResponse>

    /**
     * The fixed no_thumbs=true query is part of the path template, so every fetch asks for it and
     * callers cannot turn it off.
     */
    @GET("me/businesses/{id}/images/v2/cover/?no_thumbs=true")
    fun get(@Path("id") businessId: Int): Call<ImageResponse>

    @POST("me/businesses/{id}/images/v2/{image_id}/set_cover/")
    fun postSetAsCover(@Path("id") businessId: Int,
              @Path("image_id") imageId: Int): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/images/v2/cover/")
    fun delete(@Path("id") businessId: Int): Call<EmptyResponse>
}
