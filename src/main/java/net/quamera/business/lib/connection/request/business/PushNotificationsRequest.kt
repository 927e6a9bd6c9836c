/*
 * Retrofit interface for one business's push notification endpoints: get reads the current state,
 * and put and delete act on one Android registration id under the same path.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.PushNotificationsResponse

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PushNotificationsRequest {

    @GET("me/businesses/{id}/notifications/")
    fun get(@Path("id") businessId: Int): Call<PushNotificationsResponse>

    /**
     * registrationId becomes a path segment that Retrofit URL-encodes, so put and delete need the
     * same value to address the same entry.
     */
    @PUT("me/businesses/{id}/notifications/android/{registration_id}/")
    fun put(@Path("id") businessId: Int,
            @Path("registration_id") registrationId: String): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/notifications/android/{registration_id}/")
    fun delete(@Path("id") businessId: Int,
               @Path("registration_id") registrationId: String): Call<EmptyResponse>
}
