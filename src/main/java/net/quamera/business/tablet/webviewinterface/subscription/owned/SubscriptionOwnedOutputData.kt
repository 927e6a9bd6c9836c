/*
 * Owned-subscriptions reply: the list under owned_subscriptions plus the inherited version. The
 * list is null when no account id was given.
 */
package net.quamera.business.tablet.webviewinterface.subscription.owned

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.GoogleSubscriptionParams
import net.quamera.business.tablet.webviewinterface.subscription.SubscriptionBaseOutputData

class SubscriptionOwnedOutputData(
    @SerializedName("owned_subscriptions")
    val ownedSubscriptions: List<GoogleSubscriptionParams>? = null,
) : SubscriptionBaseOutputData() {
}
