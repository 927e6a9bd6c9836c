/*
 * Retrofit endpoint that fetches one page of a business's customers, filtered by channel and by
 * many optional criteria such as booking dates, counts, birthdays and consent.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersResponse;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.CustomerSortMethod;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetBusinessCustomersByChannelRequest {

	/**
	 * Any String or boxed argument passed as null is dropped from the query string, so unused
	 * filters disappear. compact, page and perPage are primitives and are therefore always sent.
	 * Enum arguments go through Retrofit's string conversion.
	 */
	@GET("me/businesses/{id}/customers/")
	Call<GetBusinessCustomersResponse> get(@Path("id") int businessId,
			@Query("channel") String channel,
			@Query("query") String query,
			@Query("full_name") String fullName,
			@Query("cell_phone") String cellPhone,
			@Query("email") String email,
			@Query("bookings_start") String bookingsStart,
			@Query("bookings_end") String bookingsEnd,
			@Query("bookings_count") Integer bookingsCount,
			@Query("visit_frequency") Integer visitFrequency,
			@Query("recurring") Boolean recurring,
			@Query("sort_method") CustomerSortMethod sortMethod,
			@Query("created") String created,
			@Query("loyal") Boolean loyal,
			@Query("no_bookings_from") String noBookingsFrom,
			@Query("service_id") Integer serviceId,
			@Query("booking_status") BookingStatus bookingStatus,
			@Query("birthday_date_start") String birthdayDateStart,
			@Query("birthday_date_end") String birthdayDateEnd,
			@Query("compact") boolean compact,
			@Query("page") int page,
			@Query("per_page") int perPage,
			@Query("web_communication_agreement") Boolean web_communication_agreement);
}
