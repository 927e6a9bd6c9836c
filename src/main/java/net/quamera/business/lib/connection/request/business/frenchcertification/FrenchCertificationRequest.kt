/*
 * Describes the business's nf525 endpoints as a Retrofit interface: a paged payments summary, a
 * paged fiscal receipt list, one detailed receipt, the settings, and three POST actions on a
 * single receipt. Every path begins at me/businesses/{id}/ and is resolved against the Retrofit
 * base URL, so the business id is always the first argument. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Receipts are addressed by a string
 * uid, unlike the integer business id.
 */
package net.quamera.business.lib.connection.request.business.frenchcertification

import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationFiscalReceiptsResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse
import net.quamera.business.lib.connection.response.business.pos.TransactionsSummaryWithSpanResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptDetailedResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptResponse
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationCancelReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationSendReceiptParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FrenchCertificationRequest {

    /**
     * Only scope is required; page, per_page, date_from and date_till default to null, and
     * Retrofit leaves null query values out, so a bare call sends just scope.
     */
    @GET("me/businesses/{id}/nf525/payments_summary/")
    fun getTransactionsSummaryWithSpan(
        @Path("id") businessId: Int,
        @Query("scope") scope: TransactionSummaryScope,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("date_from") fromDate: String? = null,
        @Query("date_till") toDate: String? = null
    ): Call<TransactionsSummaryWithSpanResponse>

    /**
     * per_page has no default while page defaults to 1, so getFiscalReceipts(7, 20) requests
     * me/businesses/7/nf525/fiscal_receipts/?per_page=20&page=1 and omits the null filters.
     */
    @GET("me/businesses/{id}/nf525/fiscal_receipts/")
    fun getFiscalReceipts(
        @Path("id") id: Int,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int = 1,
        @Query("customer_card_id") customerCardId: Int? = null,
        @Query("date_from") fromDate: String? = null,
        @Query("date_till") toDate: String? = null
    ): Call<FrenchCertificationFiscalReceiptsResponse>

    @GET("me/businesses/{id}/nf525/fiscal_receipts/{fiscal_receipt_uid}/")
    fun getFiscalReceipt(
        @Path("id") id: Int,
        @Path("fiscal_receipt_uid") fiscalReceiptUid: String
    ): Call<FiscalReceiptDetailedResponse>

    @GET("me/businesses/{id}/nf525/settings/")
    fun getSettings(
        @Path("id") id: Int
    ): Call<FrenchCertificationSettingsResponse>

    /**
     * The three POSTs share the receipt path and send their params object as the request body
     * through the configured converter; print and send expect an EmptyResponse, while cancel
     * returns a FiscalReceiptResponse.
     */
    @POST("me/businesses/{id}/nf525/fiscal_receipts/{fiscal_receipt_uid}/print/")
    fun printFiscalReceipt(
        @Path("id") id: Int,
        @Path("fiscal_receipt_uid") fiscalReceiptUid: String,
        @Body frenchCertificationPrintReceiptParams: FrenchCertificationPrintReceiptParams
    ): Call<EmptyResponse>

    @POST("me/businesses/{id}/nf525/fiscal_receipts/{fiscal_receipt_uid}/send/")
    fun postFiscalReceipt(
        @Path("id") id: Int,
        @Path("fiscal_receipt_uid") fiscalReceiptUid: String,
        @Body frenchCertificationSendReceiptParams: FrenchCertificationSendReceiptParams
    ): Call<EmptyResponse>

    @POST("me/businesses/{id}/nf525/fiscal_receipts/{fiscal_receipt_uid}/cancel/")
    fun cancelFiscalReceipt(
        @Path("id") id: Int,
        @Path("fiscal_receipt_uid") fiscalReceiptUid: String,
        @Body frenchCertificationCancelReceiptParams: FrenchCertificationCancelReceiptParams
    ): Call<FiscalReceiptResponse>
}
