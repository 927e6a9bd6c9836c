/*
 * Fetches a business's booking notifications, filtered by creation type, archive state, statuses
 * and an updated-time window, with a page size.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BookingNotificationsResponse
import net.quamera.business.lib.data.calendar.NotificationsFilter
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingNotificationsRequest {

    /**
     * Every filter is required and non-null, so each one is always sent. The two enums are turned
     * into text by Retrofit's string conversion, which gives the constant name unless a converter
     * factory supplies another. Statuses and dates are sent exactly as the caller formats them.
     */
    @GET("me/businesses/{id}/booking_notifications/")
    fun get(
        @Path("id") businessId: Int,
        @Query("filter_type") type: NotificationsFilter.CreationType,
        @Query("filter_archived") archived: NotificationsFilter.ArchivedType,
        @Query("filter_statuses") filterStatuses: String,
        @Query("filter_updated_from") filterUpdatedFrom: String,
        @Query("filter_updated_till") filterUpdatedTill: String,
        @Query("bookings_per_page") perPage: Int
    ): Call<BookingNotificationsResponse>
}
