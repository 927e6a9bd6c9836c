/*
 * Turns a subscriptions response into the plan list for the callback.
 */
package net.quamera.business.utils.subscription

import net.quamera.business.lib.connection.response.business.subscriptions.AvailableSubscriptionsResponse
import net.quamera.business.lib.data.business.SubscriptionModel

private class PlansResponseCallback(
    private val callback: (List<SubscriptionModel>) -> Unit
) : (AvailableSubscriptionsResponse) -> Unit {

    /**
     * Keeps only plans with a non-empty googleId and gives an empty list when subscriptions is
     * null; e.g. ids x, null and empty yield just x.
     */
    override fun invoke(availableSubscriptionsResponse: AvailableSubscriptionsResponse) =
        callback.invoke(
            availableSubscriptionsResponse.subscriptions?.filter { subscription ->
                !subscription.googleId.isNullOrEmpty()
            } ?: emptyList()
        )

}
