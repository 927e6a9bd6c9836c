package net.quamera.business.tablet.webviewinterface.subscription.buy

import com.google.gson.annotations.SerializedName

/**
 * Either field may arrive null or empty; the method checks both before use.
 */
class SubscriptionBuyInputData(
    @SerializedName("google_id")
    val googleId: String? = null,
    @SerializedName("obfuscated_account_id")
    val obfuscatedAccountId: String? = null,
)
