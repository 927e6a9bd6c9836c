/*
 * Reads and updates a business's pay settings and reads its onboarding state. The settings GET and
 * PATCH share one path under pos, so the PATCH answers with the same QuameraPaySettingsResponse
 * type as the read. Onboarding uses a separate path outside pos.
 */
package net.quamera.business.lib.connection.request.business.booksypay

import net.quamera.business.lib.connection.response.business.booksypay.QuameraPayOnboardingResponse
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPaySettingsResponse
import net.quamera.business.lib.data.booksypay.QuameraPaySettingsParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface QuameraPayRequest {

    @GET("me/businesses/{business_id}/pos/quamera_pay_settings/")
    fun getQuameraPaySettings(
        @Path("business_id") businessId: Int
    ): Call<QuameraPaySettingsResponse>

    @GET("me/businesses/{business_id}/quamera_pay_onboarding/")
    fun getQuameraPayOnboarding(
        @Path("business_id") businessId: Int
    ): Call<QuameraPayOnboardingResponse>

    /**
     * Shares its path with getQuameraPaySettings and differs only in the verb and the serialized
     * QuameraPaySettingsParams body.
     */
    @PATCH("me/businesses/{business_id}/pos/quamera_pay_settings/")
    fun patchQuameraPaySettings(
        @Path("business_id") businessId: Int,
        @Body quameraPaySettings: QuameraPaySettingsParams
    ): Call<QuameraPaySettingsResponse>

}
