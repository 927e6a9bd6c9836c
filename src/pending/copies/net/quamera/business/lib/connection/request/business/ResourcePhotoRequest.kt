/*
 * Retrofit calls that upload or remove a resource's photo, both at the same URL.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ResourcePhotoRequest {

    /**
     * The Part annotation has no name, so the caller must build the whole part, including its form
     * name and content type.
     */
    @Multipart
    @PUT("me/resources/{id}/photo/")
    fun put(@Path("id") resourceId: Int,
            @Part image: MultipartBody.Part): Call<UploadPhotoResponse>

    @DELETE("me/resources/{id}/photo/")
    fun delete(@Path("id") resourceId: Int): Call<EmptyResponse>
}
