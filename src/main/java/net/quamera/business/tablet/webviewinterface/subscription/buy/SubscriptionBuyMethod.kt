/*
 * Handles a web-view purchase request. If the plan id or the account id is missing or empty, it
 * replies at once with an empty result. Otherwise it starts the purchase through the shared
 * helper, and the helper's callback posts the resulting subscription parameters back.
 */
package net.quamera.business.tablet.webviewinterface.subscription.buy

import net.quamera.business.tablet.webviewinterface.subscription.SubscriptionBaseMethod

/**
 * Buy new Google subscription plan
 */
class SubscriptionBuyMethod: SubscriptionBaseMethod<SubscriptionBuyInputData, SubscriptionBuyOutputData>() {

    override fun process(inputData: SubscriptionBuyInputData?) {
        if (inputData?.googleId.isNullOrEmpty() ||
            inputData?.obfuscatedAccountId.isNullOrEmpty()
        ) {
            postResultToWebView(SubscriptionBuyOutputData())
        } else {
            // The check above has already ruled out null values, so orEmpty here only satisfies
            // the non-null parameter types.
            googleSubscriptionHelper.tabletBuySubscription(
                planId = inputData?.googleId.orEmpty(),
                obfuscatedAccountId = inputData?.obfuscatedAccountId.orEmpty(),
            ) { businessSubscriptionParams ->
                postResultToWebView(
                    SubscriptionBuyOutputData(
                        subscriptionParams = businessSubscriptionParams
                    )
                )
            }
        }
    }
}
