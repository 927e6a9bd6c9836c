/*
 * Endpoints for a business's image gallery: multipart upload, a paged listing filtered by
 * category, patching or deleting one image, and fetching a single image by id. Upload and single
 * fetch return ImageResponse, the listing returns ImagesResponse, and patch and delete return
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.images

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.images.ImageResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.ImagePatchParams

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ImagesRequest {

    /**
     * The image part is sent first, then each entry of parts in list order. An empty list sends
     * only the image.
     */
    @Multipart
    @POST("me/businesses/{id}/images/v2/")
    fun post(@Path("id") businessId: Int,
             @Part image: MultipartBody.Part,
             @Part parts: List<MultipartBody.Part>): Call<ImageResponse>

    /**
     * Retrofit turns imageCategory into text with its string converter, falling back to
     * toString(), so that string form is what appears after category=. All three query values are
     * non-null and always sent.
     */
    @GET("me/businesses/{id}/images/v2/")
    fun get(@Path("id") businessId: Int,
            @Query("category") imageCategory: ImageCategory,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int): Call<ImagesResponse>

    @PATCH("me/businesses/{id}/images/v2/{image_id}/")
    fun patch(@Path("id") businessId: Int,
              @Path("image_id") imageId: Int,
              @Body patchParams: ImagePatchParams): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/images/v2/{image_id}/")
    fun delete(@Path("id") businessId: Int,
               @Path("image_id") imageId: Int): Call<EmptyResponse>

    @GET("me/businesses/{id}/images/v2/{image_id}/")
    fun getImage(@Path("id") businessId: Int, @Path("image_id") imageId: Int): Call<ImageResponse>
}
