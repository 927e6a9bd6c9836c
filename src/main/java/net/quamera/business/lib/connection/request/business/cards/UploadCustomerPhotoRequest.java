/*
 * Retrofit multipart POST that uploads a photo file under a business's customers, addressed by
 * business id only, with no customer id in the path; the HTTP method is POST whatever the method
 * name.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadCustomerPhotoRequest {

    @POST("me/businesses/{id}/customers/photo/")
    @Multipart
    Call<UploadPhotoResponse> put(@Path("id") int businessId,
                                  @Part MultipartBody.Part filePart);

}
