/*
 * Retrofit interface that fetches a download link for one invoice. id selects the business, and
 * invoiceId is a string path segment under nav_env that Retrofit URL-encodes.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.SubscriptionOfflineBillingHistoryDownloadLinkResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SubscriptionOfflineBillingHistoryDownloadLinkRequest {

    @GET("me/businesses/{id}/nav_env/invoice/{invoice_id}")
    fun get(
        @Path("id") id: Int,
        @Path("invoice_id") invoiceId: String
    ): Call<SubscriptionOfflineBillingHistoryDownloadLinkResponse>
}
