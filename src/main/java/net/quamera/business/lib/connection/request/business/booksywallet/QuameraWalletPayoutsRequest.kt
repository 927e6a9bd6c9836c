/*
 * Pages through a business's wallet payouts. page and per_page are required Ints, so get(3, 2, 20)
 * requests ?page=2&per_page=20. Nothing here checks for zero or negative values.
 */
package net.quamera.business.lib.connection.request.business.booksywallet

import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletPayoutsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface QuameraWalletPayoutsRequest {

    @GET("me/businesses/{business_id}/payments/quamera_wallet/payouts/")
    fun get(
        @Path("business_id") businessId: Int,
        @Query("page") pageNumber: Int,
        @Query("per_page") resultsPerPage: Int
    ): Call<QuameraWalletPayoutsResponse>

}
