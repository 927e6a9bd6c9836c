/*
 * Declares Retrofit calls for one business's renting venue: read and replace its details, and
 * upload or remove its cover photo. Every path puts the business id into {id}.
 */
package net.quamera.business.lib.connection.request.business.venue

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.venue.VenueResponse
import net.quamera.business.lib.data.business.venue.VenueParams
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface VenueRequest {

    @GET("me/businesses/{id}/renting_venue/")
    fun get(
            @Path("id") businessId: Int
    ): Call<VenueResponse>

    /**
     * Sends VenueParams as the whole request body and gets the updated venue back as
     * VenueResponse.
     */
    @PUT("me/businesses/{id}/renting_venue/")
    fun put(
            @Path("id") businessId: Int,
            @Body venueParams: VenueParams
    ): Call<VenueResponse>


    @Multipart
    @POST("me/businesses/{id}/renting_venue/cover_photo/")
    fun postCoverPhoto(
            @Path("id") businessId: Int,
            @Part imagePart: MultipartBody.Part
    ): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/renting_venue/cover_photo/")
    fun deleteCoverPhoto(
            @Path("id") businessId: Int
    ): Call<EmptyResponse>

}
