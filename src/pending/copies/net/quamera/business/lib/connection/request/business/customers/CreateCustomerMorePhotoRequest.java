/*
 * Retrofit endpoint that uploads one more photo for a customer as a multipart POST.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.CreateCustomerMorePhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface CreateCustomerMorePhotoRequest {
    @Multipart
    @POST("me/businesses/{id}/customers/{customer_id}/more_photos/")
    Call<CreateCustomerMorePhotoResponse> post(
            @Path("id") int businessId,
            @Path("customer_id") int customerId,
            @Part MultipartBody.Part file
    );
}
