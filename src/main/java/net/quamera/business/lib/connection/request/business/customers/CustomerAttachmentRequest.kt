/*
 * Retrofit endpoints that attach a file to a customer of a business and remove one attached file.
 * The upload is multipart and returns the customer files model. Removal names the file by id in
 * the path and returns an empty response.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.customers.GetCustomerFilesResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface CustomerAttachmentRequest {

    /**
     * The caller builds the MultipartBody.Part, so the form field name, file name and media type
     * are all set there, not here.
     */
    @Multipart
    @POST("me/businesses/{id}/customers/{customer_id}/attached_files/")
    fun post(
        @Path("id") businessId: Int,
        @Path("customer_id") customerId: Int,
        @Part attachment: MultipartBody.Part
    ): Call<GetCustomerFilesResponse>

    /**
     * The file id goes in the path, whereas CustomerMorePhotosRequest identifies the photo to
     * remove in a DELETE body.
     */
    @DELETE("me/businesses/{id}/customers/{customer_id}/attached_files/{file_id}/")
    fun delete(
        @Path("id") businessId: Int,
        @Path("customer_id") customerId: Int,
        @Path("file_id") fileId: Int
    ): Call<EmptyResponse>

}
