/*
 * Declares a Retrofit GET for one page of a business's point-of-sale transactions, filtered by
 * booking, customer card, transaction type, status, search text and date range.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosTransactionsResponse;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetPosTransactionsRequest {

	/**
	 * Every filter is a reference type, so each one that is null is left out of the URL; only page
	 * and per_page are always sent.
	 */
	@GET("me/businesses/{id}/pos/transactions/")
	Call<PosTransactionsResponse> get(@Path("id") int businessId, @Query("booking_id") Integer bookingId,
									  @Query("customer_card_id") Integer customerId, @Query("transaction_type") PosTransactionType operationType,
									  @Query("status_type") PosTransactionStatusType statusType, @Query("query") String searchQuery,
									  @Query("date_from") String dateFrom, @Query("date_till") String dateTill,
									  @Query("page") int page, @Query("per_page") int perPage);

}
