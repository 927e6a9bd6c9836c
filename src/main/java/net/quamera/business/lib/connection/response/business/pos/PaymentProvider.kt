/*
 * Groups payment providers by key. Only a stripe entry is mapped, so Gson ignores any other
 * provider keys.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.pos.StripePaymentProvider

class PaymentProvider(
    @SerializedName("stripe")
    val stripe: StripePaymentProvider? = null
) : Serializable
