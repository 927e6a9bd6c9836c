/*
 * Uploads a customer photo as a multipart POST despite the method name put, and its single part is
 * the given MultipartBody.Part, which carries its own part name and headers because @Part here has
 * no name.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadCustomerPhotoRequest {
    @Multipart
    @POST("me/businesses/{id}/customers/photo/")
    Call<UploadPhotoResponse> put(@Path("id") int businessUid, @Part MultipartBody.Part image);
}
