/*
 * Carries pay onboarding data read by Gson: a list of payment methods, two text lines, a help
 * center URL and pricing details.
 */
package net.quamera.business.lib.connection.response.business.booksypay

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksypay.QuameraPayPaymentMethod
import net.quamera.common.base.networking.response.BaseResponse

/**
 * This is a plain class rather than a data class, so instances get no generated equals, hashCode
 * or copy.
 */
class QuameraPayOnboardingResponse(
    @SerializedName("available_payment_methods")
    val paymentMethods: List<QuameraPayPaymentMethod>? = null,
    @SerializedName("line_1")
    val line1: String? = null,
    @SerializedName("line_2")
    val line2: String? = null,
    @SerializedName("help_center_url")
    val helpCenterUrl: String? = null,
    @SerializedName("pricing_details")
    val pricingDetails: String? = null
) : BaseResponse()
