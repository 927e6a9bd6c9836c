/*
 * Wraps the "credit_card" object as a BillingCreditCard; as a data class, equality compares only
 * creditCard.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.billing.BillingCreditCard
import net.quamera.common.base.networking.response.BaseResponse

data class BillingPaymentMethodResponse(
    @SerializedName("credit_card")
    val creditCard: BillingCreditCard? = null
) : BaseResponse()
