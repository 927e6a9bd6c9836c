/*
 * Covers a business's payouts: the merchant's fast payout switch and limits, payout history and
 * details, the available balance, account details, and starting a fast payout. Each update call
 * posts a params body and returns EmptyResponse, while the trigger returns its own response type.
 * The paths mix pos and stripe segments, all under the business id.
 */
package net.quamera.business.lib.connection.request.business.fastpayouts

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutAvailableBalanceResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutLimitResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsEnabledByMerchantResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsFastPayoutDetailsResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsPayoutsHistoryResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsStandardPayoutDetailsResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsTriggerResponse
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsEnabledByMerchantParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsMerchantLimitParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsTriggerPayoutParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FastPayoutsRequests {

    /**
     * The getEnabledByMerchant and updateEnabledByMerchant calls share a path. The GET reads the
     * switch, and the POST writes it from the params body.
     */
    @GET("me/businesses/{id}/pos/fast_payout_enabled_by_merchant/")
    fun getEnabledByMerchant(
            @Path("id") businessId: Int
    ): Call<FastPayoutsEnabledByMerchantResponse>

    @POST("me/businesses/{id}/pos/fast_payout_enabled_by_merchant/")
    fun updateEnabledByMerchant(
            @Path("id") businessId: Int,
            @Body fastPayoutsEnabledByMerchantParams: FastPayoutsEnabledByMerchantParams
    ): Call<EmptyResponse>

    /**
     * The limits use the same read-and-write pair on the fast_payout_limit path.
     */
    @GET("me/businesses/{id}/pos/fast_payout_limit/")
    fun getPayoutLimits(
            @Path("id") businessId: Int
    ): Call<FastPayoutLimitResponse>

    @POST("me/businesses/{id}/pos/fast_payout_limit/")
    fun updatePayoutLimits(
            @Path("id") businessId: Int,
            @Body fastPayoutsMerchantLimitParams: FastPayoutsMerchantLimitParams
    ): Call<EmptyResponse>

    /**
     * Paging uses page and page_size, not per_page. The method value defaults to null, and
     * Retrofit leaves out a null query parameter, so the history is unfiltered unless a method is
     * given.
     */
    @GET("me/businesses/{id}/stripe/payouts/")
    fun getPayoutsHistory(
            @Path("id") businessId: Int,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("method") method: FastPayoutsPayoutMethod? = null
    ): Call<FastPayoutsPayoutsHistoryResponse>

    /**
     * Fast and standard payouts are read from separate paths into separate response types, so the
     * caller must know which kind a payout id belongs to.
     */
    @GET("me/businesses/{id}/stripe/payouts/fast/{payout_id}/")
    fun getFastPayoutDetails(
            @Path("id") businessId: Int,
            @Path("payout_id") payoutId: Int
    ): Call<FastPayoutsFastPayoutDetailsResponse>

    @GET("me/businesses/{id}/stripe/payouts/standard/{payout_id}/")
    fun getStandardPayoutDetails(
            @Path("id") businessId: Int,
            @Path("payout_id") payoutId: Int
    ): Call<FastPayoutsStandardPayoutDetailsResponse>

    @GET("me/businesses/{id}/stripe/available_balance/")
    fun getAvailableBalance(
            @Path("id") businessId: Int
    ): Call<FastPayoutAvailableBalanceResponse>

    /**
     * The header defaults to null, which makes Retrofit omit it. A caller that has an attempt
     * reference passes it to add the X-nethone-attempt-reference header to the trigger request.
     */
    @POST("me/businesses/{id}/stripe/payouts/fast/")
    fun triggerFastPayout(
            @Path("id") businessId: Int,
            @Body fastPayoutsTriggerPayoutParams: FastPayoutsTriggerPayoutParams,
            @Header("X-nethone-attempt-reference") nethoneAttemptReference: String? = null
    ): Call<FastPayoutsTriggerResponse>

    @GET("me/businesses/{id}/stripe/payout_account_details/")
    fun getAccountDetails(
            @Path("id") businessId: Int
    ): Call<FastPayoutsAccountDetailsResponse>

}
