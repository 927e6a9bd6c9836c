/*
 * Chooses between updating an existing POS transaction with PUT and creating a new one with POST,
 * for both dry runs and saves. Each function returns a retrofit Call that the caller still has to
 * execute or enqueue.
 */
package net.quamera.business.utils.pos

import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.pos.PosTransactionParams

import retrofit2.Call

/**
 * takeIf turns 0 into null, so both null and 0 count as new. An id of 0 goes to postDryRun, while
 * 42 goes to putDryRun(businessId, 42, params).
 */
fun PosTransactionRequest.dryRun(
    businessId: Int,
    transactionId: Int?,
    transactionParams: PosTransactionParams
): Call<PosTransactionResponse> =
    (transactionId?.takeIf { it != 0 })?.let { notNullTransId ->
        putDryRun(businessId, notNullTransId, transactionParams)
    } ?: run {
        postDryRun(businessId, transactionParams)
    }

/**
 * Uses the same null-or-zero rule as dryRun, with put and post in place of the dry-run calls.
 */
fun PosTransactionRequest.save(
    businessId: Int,
    transactionId: Int?,
    transactionParams: PosTransactionParams
): Call<PosTransactionResponse> =
    (transactionId?.takeIf { it != 0 })?.let { notNullTransId ->
        put(businessId, notNullTransId, transactionParams)
    } ?: run {
        post(businessId, transactionParams)
    }
