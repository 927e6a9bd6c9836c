/*
 * Fetches and updates hint series for a user, with the business id sent as a query parameter
 * rather than in the path. The interface is tagged with the WALKTHROUGH_V2 type through the
 * Microservice annotation.
 */
package net.quamera.business.lib.connection.request.business.hints

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.hints.HintSeriesResponse
import net.quamera.business.lib.connection.response.business.hints.HintsResponse
import net.quamera.business.lib.data.business.hints.HintSeriesStatusParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.WALKTHROUGH_V2)
interface HintsRequest {

    /**
     * The leading REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH segment is literal text, not a {}
     * parameter, so Retrofit never fills it in. For example, user 5 and business 9 give
     * REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/5/hints/?business_id=9.
     */
    @GET("REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{user_id}/hints/")
    fun get(@Path("user_id") userId: Int,
            @Query("business_id") businessId: Int): Call<HintsResponse>

    /**
     * internalName chooses the hint series in the path, and Retrofit URL-encodes it.
     */
    @POST("REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{user_id}/hints/{internal_name}/")
    fun post(@Path("user_id") userId: Int,
             @Path("internal_name") internalName: String,
             @Body hintSeriesStatusParams: HintSeriesStatusParams): Call<HintSeriesResponse>
}
