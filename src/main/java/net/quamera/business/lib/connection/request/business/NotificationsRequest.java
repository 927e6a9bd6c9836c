/*
 * Retrofit endpoint that fetches one page of a business's booking notifications. Results are
 * filtered by creation type, archive state, statuses and an updated-from/till window, and they
 * arrive as a NotificationsResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.NotificationsResponse;
import net.quamera.business.lib.data.calendar.NotificationsFilter;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationsRequest {

    /**
     * Retrofit leaves out any query parameter whose argument is null, so passing null drops that
     * filter. bookingsPerPage is a primitive int and is always sent.
     */
    @GET("me/businesses/{id}/booking_notifications/")
    Call<NotificationsResponse> get(@Path("id") int businessId,
                                    @Query("filter_type") NotificationsFilter.CreationType filterType,
                                    @Query("filter_archived") NotificationsFilter.ArchivedType filterArchived,
                                    @Query("filter_statuses") String filterStatuses,
                                    @Query("filter_updated_from") String filterUpdatedFrom,
                                    @Query("filter_updated_till") String filterUpdatedTill,
                                    @Query("bookings_per_page") int bookingsPerPage);
}
