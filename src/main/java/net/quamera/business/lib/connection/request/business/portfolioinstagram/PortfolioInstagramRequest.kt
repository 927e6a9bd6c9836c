/*
 * Instagram portfolio endpoints for a business: posting a login code, reading the linked profile,
 * listing images and adding an image to the portfolio. The two reads send the access token as a
 * query parameter. The images path serves both the GET listing and the POST that adds an image.
 */
package net.quamera.business.lib.connection.request.business.portfolioinstagram

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.portfolioinstagram.PortfolioInstagramImagesResponse
import net.quamera.business.lib.connection.response.business.portfolioinstagram.PortfolioInstagramLoginCodeResponse
import net.quamera.business.lib.connection.response.business.portfolioinstagram.PortfolioInstagramProfileResponse
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImageParams
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramLoginCodeParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PortfolioInstagramRequest {
    /**
     * limit sets the page size. pageToken defaults to null, and Retrofit drops a null query
     * parameter, so the URL has no page_token until the caller passes one.
     */
    @GET("me/businesses/{id}/instagram/images/")
    fun getImages(
        @Path("id") businessId: Int,
        @Query("access_token") accessToken: String,
        @Query("limit") limit: Int,
        @Query("page_token") pageToken: String? = null,
    ): Call<PortfolioInstagramImagesResponse>

    @GET("me/businesses/{id}/instagram/profile/")
    fun getProfile(
        @Path("id") businessId: Int,
        @Query("access_token") accessToken: String,
    ): Call<PortfolioInstagramProfileResponse>

    /**
     * Posts the login code params as the body and reads back a
     * PortfolioInstagramLoginCodeResponse. This call sends no access token.
     */
    @POST("me/businesses/{id}/instagram/access_token/")
    fun postLoginCode(
        @Path("id") businessId: Int,
        @Body params: PortfolioInstagramLoginCodeParams,
    ): Call<PortfolioInstagramLoginCodeResponse>

    /**
     * Shares its path with getImages, and only the HTTP method tells the two apart. This one sends
     * image params and reads an empty reply.
     */
    @POST("me/businesses/{id}/instagram/images/")
    fun postImage(
        @Path("id") businessId: Int,
        @Body params: PortfolioInstagramImageParams,
    ): Call<EmptyResponse>
}
