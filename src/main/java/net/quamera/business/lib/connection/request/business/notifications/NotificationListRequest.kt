/*
 * Declares Retrofit calls for a business's notification list, all on one URL keyed by business id
 * and a NotificationStatus path segment. The two GETs page through results and differ only in
 * their filter, icons or a timestamp. In get, each icon is sent as its own icon query, a null list
 * sends none, and @JvmSuppressWildcards keeps the parameter type free of the wildcard Retrofit
 * rejects. The POST sends NotificationsParams and expects an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.notifications

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.notifications.NotificationListResponse
import net.quamera.business.lib.data.business.notifications.NotificationIcon
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.lib.data.business.notifications.NotificationsParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationListRequest {

    /**
     * Paginated through the "page" and "per_page" query parameters.
     */
    @GET("me/businesses/{id}/notification_list/{status}/")
    fun get(@Path("id") businessId: Int,
            @Path("status") notificationStatus: NotificationStatus,
            @Query("icon") notificationIcons: List<@JvmSuppressWildcards NotificationIcon>?,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Call<NotificationListResponse>

    /**
     * Same URL as get; a null timestamp is left out of the query, so only paging applies.
     */
    @GET("me/businesses/{id}/notification_list/{status}/")
    fun getForTimestamp(@Path("id") businessId: Int,
                        @Path("status") notificationStatus: NotificationStatus,
                        @Query("timestamp") timestamp: Long?,
                        @Query("page") page: Int,
                        @Query("per_page") perPage: Int
    ): Call<NotificationListResponse>

    /**
     * Posts NotificationsParams to the list URL for the given status.
     */
    @POST("me/businesses/{id}/notification_list/{status}/")
    fun post(@Path("id") businessId: Int,
             @Path("status") notificationStatus: NotificationStatus,
             @Body notificationsParams: NotificationsParams
    ): Call<EmptyResponse>

}
