/*
 * Retrofit endpoints for the Boost claim flow of one business: posting a claim, asking for image
 * upload URLs, and uploading raw image bytes. The upload call takes a complete URL instead of a
 * route path, so the caller chooses where the bytes go.
 */
package net.quamera.business.lib.connection.request.business.boost

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.boost.BoostClaimGenerateImageUploadUrlsResponse
import net.quamera.business.lib.connection.response.business.boost.BoostClaimResponse
import net.quamera.business.lib.data.business.boost.BoostClaimGenerateImageUploadUrlsParams
import net.quamera.business.lib.data.business.boost.BoostClaimParams
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface BoostClaimRequest  {

    @POST("me/businesses/{id}/boost/claim_client/")
    fun post(@Path("id") businessId: Int, @Body boostClaimParams: BoostClaimParams): Call<BoostClaimResponse>

    @POST("me/businesses/{id}/boost/claim_upload_urls/")
    fun postGenerateImageUploadUrls(
        @Path("id") businessId: Int,
        @Body generateImageUploadUrlsParams: BoostClaimGenerateImageUploadUrlsParams
    ): Call<BoostClaimGenerateImageUploadUrlsResponse>

    @Headers("Content-Type:application/octet-stream")
    @PUT
    fun putUploadImage(@Url url: String, @Body imageRequestBody: RequestBody): Call<EmptyResponse>

}
