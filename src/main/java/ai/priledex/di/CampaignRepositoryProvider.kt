package ai.priledex.di

import ai.priledex.obfs.coordination.SubscriptionManagerHolder

/**
 * Returns a new SubscriptionManagerHolder on each call. The subscriptionManager entry must resolve
 * to a SubscriptionManager.
 */
internal class CampaignRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SubscriptionManagerHolder(
            subscriptionManager = container.subscriptionManager.value,
        )
    }
}
