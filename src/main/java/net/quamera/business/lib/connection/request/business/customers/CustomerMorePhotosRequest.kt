/*
 * Retrofit endpoints that add a photo to a customer of a business and remove one. Both use the
 * same more_photos path. Adding is a multipart POST of one part; removing is a DELETE that sends a
 * SimpleImage body.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.customers.CreateCustomerMorePhotoResponse
import net.quamera.business.lib.data.business.SimpleImage
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface CustomerMorePhotosRequest {

    /**
     * The image part, with its field name and media type, is built by the caller.
     */
    @Multipart
    @POST("me/businesses/{id}/customers/{customer_id}/more_photos/")
    fun post(
        @Path("id") businessId: Int,
        @Path("customer_id") customerId: Int,
        @Part image: MultipartBody.Part
    ): Call<CreateCustomerMorePhotoResponse>

    @HTTP(method = "DELETE", path="me/businesses/{id}/customers/{customer_id}/more_photos/", hasBody = true)
    fun delete(
        @Path("id") businessId: Int,
        @Path("customer_id") customerId: Int,
        @Body photoId: SimpleImage
    ): Call<EmptyResponse>

}
