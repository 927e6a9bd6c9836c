/*
 * A multipart Retrofit request that goes out as a PUT even though the method is named post; each
 * list element becomes one body part under the business image path, and the reply is an
 * UploadPhotoResponse.
 */
package net.quamera.business.lib.connection.request.business;

import java.util.List;

import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UpdateBusinessImageRequest {
    @Multipart
    @PUT("me/businesses/{id}/image/")
    Call<UploadPhotoResponse> post(
            @Path("id") int businessId,
            @Part List<MultipartBody.Part> files);
}
