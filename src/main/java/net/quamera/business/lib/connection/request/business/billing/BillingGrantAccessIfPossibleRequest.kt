/*
 * Retrofit interface that POSTs a SwitchToBilling body to one business's billing
 * grant_access_if_possible endpoint.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingGrantAccessIfPossibleResponse
import net.quamera.business.lib.data.business.billing.SwitchToBilling

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BillingGrantAccessIfPossibleRequest {

    /**
     * force is sent as an integer query parameter rather than a boolean, next to the body and the
     * business id in the path. The reply is parsed as BillingGrantAccessIfPossibleResponse.
     */
    @POST("me/businesses/{id}/billing/grant_access_if_possible/")
    fun post(@Path("id") businessId: Int, @Query("force") force: Int, @Body switchToBilling: SwitchToBilling): Call<BillingGrantAccessIfPossibleResponse>
}
