/*
 * Plans request: the product ids under api_plans, passed on to the helper as they are.
 */
package net.quamera.business.tablet.webviewinterface.subscription.plans

import com.google.gson.annotations.SerializedName

class SubscriptionPlansInputData(
    @SerializedName("api_plans")
    val apiPlans: List<String>? = null,
)
