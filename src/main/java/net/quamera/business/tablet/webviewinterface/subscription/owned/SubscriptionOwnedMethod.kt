/*
 * Answers a web-view query for subscriptions already bought. An absent or empty account id gets an
 * empty reply straight away. Otherwise the helper looks up that account's subscriptions, and its
 * callback posts the list back.
 */
package net.quamera.business.tablet.webviewinterface.subscription.owned

import net.quamera.business.tablet.webviewinterface.subscription.SubscriptionBaseMethod

/**
 * Get list of already bought Google subscriptions
 */
class SubscriptionOwnedMethod: SubscriptionBaseMethod<SubscriptionOwnedInputData, SubscriptionOwnedOutputData>() {

    override fun process(inputData: SubscriptionOwnedInputData?) {
        val encodedMerchantId = inputData?.obfuscatedAccountId
        // isNullOrEmpty smart-casts the id to non-null in the else branch, so it passes to the
        // helper unchanged.
        if (encodedMerchantId.isNullOrEmpty()) {
            postResultToWebView(SubscriptionOwnedOutputData())
        } else {
            googleSubscriptionHelper.tabletGetOwnedSubscriptions(encodedMerchantId) { ownedSubscriptions ->
                postResultToWebView(
                    SubscriptionOwnedOutputData(
                        ownedSubscriptions = ownedSubscriptions
                    )
                )
            }
        }
    }
}
