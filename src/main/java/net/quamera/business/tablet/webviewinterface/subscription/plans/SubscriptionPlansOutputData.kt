/*
 * Plans reply: the available plans under plans, plus the inherited version. The list stays null
 * when the helper returns no list.
 */
package net.quamera.business.tablet.webviewinterface.subscription.plans

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.GoogleSubscriptionPlan
import net.quamera.business.tablet.webviewinterface.subscription.SubscriptionBaseOutputData

class SubscriptionPlansOutputData(
    @SerializedName("plans")
    val plans: List<GoogleSubscriptionPlan>? = null,
) : SubscriptionBaseOutputData() {
}
