/*
 * Handles a business's Facebook link: getLink fetches an OAuth link, postToken stores an access
 * token, and deleteToken removes it. All three pass business_id as a query value, not a path
 * segment.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.FacebookOauthLinkResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FacebookOauthRequest {
    /**
     * client_type=android is fixed in the path, and business_id is appended after it.
     */
    @GET("me/facebook/v3/dialog_oauth/?client_type=android")
    fun getLink(@Query("business_id") businessId: Int): Call<FacebookOauthLinkResponse>

    /**
     * The access token travels as a URL query value rather than in a body, so Retrofit URL-encodes
     * it. The POST itself carries an empty body.
     */
    @POST("me/facebook/v3/token/")
    fun postToken(@Query("business_id") businessId: Int, @Query("access_token") accessToken: String): Call<EmptyResponse>

    @DELETE("me/facebook/v3/token/")
    fun deleteToken(@Query("business_id") businessId: Int): Call<EmptyResponse>
}
