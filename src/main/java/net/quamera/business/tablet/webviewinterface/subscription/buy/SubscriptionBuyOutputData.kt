/*
 * Purchase reply holding the bought subscription's parameters under subscription_params, plus the
 * inherited version. The parameters stay null when the request is rejected before purchase.
 */
package net.quamera.business.tablet.webviewinterface.subscription.buy

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.GoogleSubscriptionParams
import net.quamera.business.tablet.webviewinterface.subscription.SubscriptionBaseOutputData

class SubscriptionBuyOutputData(
    @SerializedName("subscription_params")
    val subscriptionParams: GoogleSubscriptionParams? = null,
) : SubscriptionBaseOutputData() {
}
