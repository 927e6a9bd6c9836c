/*
 * Reads, creates and updates POS transactions, and offers dry-run variants of create and update
 * that send the same params to a dry_run path. All five methods return PosTransactionResponse, so
 * dry-run results and real results share one model.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosTransactionParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PosTransactionRequest {

    @GET("me/businesses/{id}/pos/transactions/{transaction_id}/")
    operator fun get(
            @Path("id") businessId: Int,
            @Path("transaction_id") transactionId: Int
    ): Call<PosTransactionResponse>

    /**
     * The attempt-reference header defaults to null. Retrofit omits a header whose value is null,
     * so callers that leave it out send no such header.
     */
    @POST("me/businesses/{id}/pos/transactions/")
    fun post(
            @Path("id") businessId: Int,
            @Body transactionParams: PosTransactionParams,
            @Header("X-nethone-attempt-reference") nethoneAttemptReference: String? = null
    ): Call<PosTransactionResponse>

    /**
     * Sends the same body as post but to the dry_run path, and it has no attempt-reference header
     * parameter.
     */
    @POST("me/businesses/{id}/pos/transactions/dry_run/")
    fun postDryRun(
        @Path("id") businessId: Int,
        @Body transactionParams: PosTransactionParams,
    ): Call<PosTransactionResponse>

    /**
     * Like post, but it targets an existing transaction id in the path. The optional header
     * follows the same rule: a null value means the header is not sent.
     */
    @PUT("me/businesses/{id}/pos/transactions/{transaction_id}/")
    fun put(
            @Path("id") businessId: Int,
            @Path("transaction_id") transactionId: Int,
            @Body transactionParams: PosTransactionParams,
            @Header("X-nethone-attempt-reference") nethoneAttemptReference: String? = null,
    ): Call<PosTransactionResponse>

    @PUT("me/businesses/{id}/pos/transactions/{transaction_id}/dry_run/")
    fun putDryRun(
        @Path("id") businessId: Int,
        @Path("transaction_id") transactionId: Int,
        @Body transactionParams: PosTransactionParams,
    ): Call<PosTransactionResponse>

}
