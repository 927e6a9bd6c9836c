/*
 * Retrofit multipart POST that uploads one file part to a customer's more_photos collection, with
 * the business and customer ids substituted into the path and the reply parsed as
 * CreateCustomerMorePhotoResponse.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.cards.CreateCustomerMorePhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface CreateCustomerMorePhotoRequest {

    @POST("me/businesses/{id}/customers/{customer_id}/more_photos/")
    @Multipart
    Call<CreateCustomerMorePhotoResponse> post(
            @Path("id") int businessId,
            @Path("customer_id") int customerId,
            @Part MultipartBody.Part filePart);

}
