/*
 * A multipart Retrofit PUT that uploads a single MultipartBody.Part to me/resources/{id}/photo/,
 * keyed by the resource id, and parses the reply as UploadPhotoResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadStaffPhotoRequest {
    @Multipart
    @PUT("me/resources/{id}/photo/")
    Call<UploadPhotoResponse> put(
            @Path("id") int resourceId,
            @Part MultipartBody.Part file);
}
