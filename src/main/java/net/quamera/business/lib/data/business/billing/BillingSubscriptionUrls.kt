/*
 * Holds links tied to a subscription, each read from its own JSON key such as "main" or
 * "payment_method".
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is an optional String defaulting to null, so callers must handle a missing link for
 * any key.
 */
class BillingSubscriptionUrls(
    @SerializedName("main")
    val mainUrl: String? = null,
    @SerializedName("payment_method")
    val paymentMethodUrl: String? = null,
    @SerializedName("your_subscription")
    val yourSubscriptionUrl: String? = null,
    @SerializedName("billing_invoice_details")
    val billingInvoiceDetails: String? = null,
    @SerializedName("go_online")
    val goOnline: String? = null,
    @SerializedName("new_subscription")
    val newSubscription: String? = null,
    @SerializedName("overdue_payments")
    val overduePayments: String? = null
) : Serializable
