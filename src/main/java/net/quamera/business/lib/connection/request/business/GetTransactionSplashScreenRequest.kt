/*
 * Fetches the splash screen for one point-of-sale transaction, addressed by the business id and
 * the transaction id in the path.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.TransactionSplashScreenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetTransactionSplashScreenRequest {

    @GET("me/businesses/{business_id}/pos/transactions/{transaction_id}/splash/")
    fun get(@Path("business_id") businessId: Int, @Path("transaction_id") transactionId: Int): Call<TransactionSplashScreenResponse>
}
