/*
 * Declares the Retrofit calls that upload and remove files attached to one customer of a business,
 * both addressed by business and customer id in the path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.connection.response.business.GetCustomerFilesResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface CustomerAttachmentRequest {

    @POST("me/businesses/{id}/customers/{customer_id}/attached_files/")
    @Multipart
    Call<GetCustomerFilesResponse> post(
            @Path("id") int businessId,
            @Path("customer_id") int customerId,
            @Part MultipartBody.Part filePart);

    /**
     * Names the file only by path, e.g. ids 7, 12 and 3 give
     * me/businesses/7/customers/12/attached_files/3.
     */
    @DELETE("me/businesses/{id}/customers/{customer_id}/attached_files/{file_id}")
    Call<EmptyResponse> delete(
            @Path("id") int businessId,
            @Path("customer_id") int customerId,
            @Path("file_id") int fileId);

}
