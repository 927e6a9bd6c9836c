/*
 * Reads the financial center overview for one business with a single GET. It takes only the
 * business id, with no date bounds, and returns QuameraWalletOverviewResponse rather than the New
 * response type.
 */
package net.quamera.business.lib.connection.request.business.booksywallet

import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Unannotated, so unlike QuameraWalletOverviewRequestNew this path sits under me/businesses.
 */
interface QuameraWalletOverviewRequest {

    @GET("me/businesses/{business_id}/payments/financial_center/overview/")
    fun get(
        @Path("business_id") businessId: Int
    ): Call<QuameraWalletOverviewResponse>

}
