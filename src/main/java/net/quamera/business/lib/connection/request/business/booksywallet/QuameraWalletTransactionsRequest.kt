/*
 * Lists wallet transactions for one business page by page, with optional filters. Every filter is
 * nullable and is left out of the URL when null, so only page and per_page are always sent.
 */
package net.quamera.business.lib.connection.request.business.booksywallet

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletTransactionsResponse
import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.QUAMERA_WALLET)
interface QuameraWalletTransactionsRequest {

    @GET("{business_id}/transactions/list/")
    fun get(
        @Path("business_id") businessId: Int,
        @Query("page") pageNumber: Int,
        @Query("per_page") resultsPerPage: Int,
        @Query("time_span") dateRange: QuameraWalletDateRange?,
        @Query("date_from") dateFrom: String?,
        @Query("date_to") dateTo: String?,
        @Query("min_value") valueFrom: Double?,
        @Query("max_value") valueTo: Double?,
        @Query("flow_type") transactionFlowType: QuameraWalletTransactionFlowType?,
        @Query("types") transactionTypes: String?,
        @Query("statuses") transactionStatuses: String?,
    ): Call<QuameraWalletTransactionsResponse>

}
