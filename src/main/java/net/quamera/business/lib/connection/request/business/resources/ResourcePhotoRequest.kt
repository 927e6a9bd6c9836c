/*
 * Uploads or removes a resource's photo on one URL, addressed by the resource id alone with no
 * business id.
 */
package net.quamera.business.lib.connection.request.business.resources

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ResourcePhotoRequest {
    /**
     * Multipart request: the part is added as given, so the caller must build its name, file name
     * and media type into the MultipartBody.Part.
     */
    @Multipart
    @PUT("me/resources/{id}/photo/")
    fun put(
            @Path("id") resourceId: Int,
            @Part image: MultipartBody.Part): Call<UploadPhotoResponse>

    @DELETE("me/resources/{id}/photo/")
    fun delete(
            @Path("id") resourceId: Int): Call<EmptyResponse>
}
