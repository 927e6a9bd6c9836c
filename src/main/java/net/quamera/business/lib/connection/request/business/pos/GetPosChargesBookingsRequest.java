/*
 * Declares a Retrofit GET for one page of a business's booking charges, filtered by charge type,
 * customer card, search text and date range.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.NotificationsResponse;
import net.quamera.business.lib.data.business.pos.PosTransactionType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetPosChargesBookingsRequest {

	/**
	 * A null customerId, type, query or date is left out of the URL, and the reply is parsed as a
	 * NotificationsResponse.
	 */
	@GET("me/businesses/{id}/pos/booking_charges/")
	Call<NotificationsResponse> get(@Path("id") int businessId, @Query("charge_type") PosTransactionType operationType,
									@Query("customer_card_id") Integer customerId, @Query("query") String searchQuery,
									@Query("date_from") String dateFrom, @Query("date_till") String dateTill,
									@Query("page") int page, @Query("per_page") int perPage);

}
