package ai.priledex.di

import ai.priledex.obfs.coordination.SubscriptionManagerHolder
import ai.priledex.obfs.download.SubscriptionManager

/**
 * Returns a new SubscriptionManagerHolder on each call. The alertDialogFactory entry must resolve
 * to a SubscriptionManager.
 */
internal class CampaignRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val alertDialogFactory = container.alertDialogFactory.value as SubscriptionManager
        return SubscriptionManagerHolder(
            subscriptionManager = alertDialogFactory,
        )
    }
}
