package net.quamera.business.tablet.webviewinterface.subscription.owned

import com.google.gson.annotations.SerializedName

/**
 * Null or empty means no lookup is made.
 */
class SubscriptionOwnedInputData(
    @SerializedName("obfuscated_account_id")
    val obfuscatedAccountId: String? = null,
)
