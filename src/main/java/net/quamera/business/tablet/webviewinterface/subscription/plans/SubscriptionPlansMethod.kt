/*
 * Fetches available subscription plans for the requested ids, passing null through unchanged. It
 * then clears every plan's name and posts the plans back to the web view.
 */
package net.quamera.business.tablet.webviewinterface.subscription.plans

import net.quamera.business.tablet.webviewinterface.subscription.SubscriptionBaseMethod

/**
 * Get available Google subscription plans
 */
class SubscriptionPlansMethod: SubscriptionBaseMethod<SubscriptionPlansInputData, SubscriptionPlansOutputData>() {

    override fun process(inputData: SubscriptionPlansInputData?) {
        googleSubscriptionHelper.tabletGetAvailableSubscriptionPlans(
            googleProductIdsFromApi = inputData?.apiPlans
        ) { availablePlans ->
            availablePlans?.forEach {
                // The names are cleared in place before serializing, so the reply carries plans
                // without them.
                it.name = null
            }
            postResultToWebView(
                SubscriptionPlansOutputData(
                    plans = availablePlans
                )
            )
        }
    }
}
