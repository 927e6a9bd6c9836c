/*
 * Retrofit service that uploads document images to a business's market pay photo endpoint.
 */
package net.quamera.business.lib.connection.request.business.kyc

import java.util.ArrayList
import net.quamera.business.lib.connection.response.business.kyc.PostDocumentImageResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PostDocumentImageRequest {
    @Multipart
    @POST("me/businesses/{id}/market_pay/photo/")
    fun post(
        @Path("id") businessID: Int,
        @Part params: ArrayList<MultipartBody.Part>
    ): Call<PostDocumentImageResponse>
}
