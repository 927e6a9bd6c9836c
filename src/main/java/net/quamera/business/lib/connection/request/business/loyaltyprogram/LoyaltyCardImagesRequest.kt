/*
 * Declares Retrofit calls for a business's loyalty card images on the LOYALTY microservice: a
 * paged list, a lookup of one image by its string id, and a multipart upload that returns a
 * LoyaltyCardImage.
 */
package net.quamera.business.lib.connection.request.business.loyaltyprogram

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.PagedDataWrapperResponse
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardImage
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.LOYALTY)
interface LoyaltyCardImagesRequest {

    @GET("card-images/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/")
    fun get(@Path("business_id") businessId: Int,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int):Call<PagedDataWrapperResponse<LoyaltyCardImage>>

    @GET("card-images/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/{id}/")
    fun getById(@Path("business_id") businessId: Int,
                @Path("id") cardId: String):Call<LoyaltyCardImage>

    @Multipart
    @POST("card-images/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/")
    fun post(@Path("business_id") businessId: Int,
             @Part image: MultipartBody.Part): Call<LoyaltyCardImage>
}
