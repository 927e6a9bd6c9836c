/*
 * Fetches one type of notification text for a business. The NotificationTextType enum becomes the
 * type query text through Retrofit's string conversion, which by default is its constant name.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.NotificationTextResponse
import net.quamera.business.lib.data.NotificationTextType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationTextRequest {

    @GET("me/businesses/{business_id}/get_notification_text/")
    fun get(
        @Path("business_id") id: Int,
        @Query("type") type: NotificationTextType
    ): Call<NotificationTextResponse>
}
