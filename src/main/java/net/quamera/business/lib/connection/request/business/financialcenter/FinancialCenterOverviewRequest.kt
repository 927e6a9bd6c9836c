/*
 * Declares a Retrofit GET that fetches the financial center overview under the payments path of a
 * business. The business_id path segment is filled from businessId.
 */
package net.quamera.business.lib.connection.request.business.financialcenter

import net.quamera.business.lib.connection.response.business.financialcenter.FinancialCenterOverviewResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface FinancialCenterOverviewRequest {

    @GET("me/businesses/{business_id}/payments/financial_center/overview/")
    fun get(@Path("business_id") businessId: Int): Call<FinancialCenterOverviewResponse>
}
