package ai.priledex.di

import ai.priledex.obfs.coordination.SubscriptionUseCase
import ai.priledex.obfs.messagelayout.MessageListMapper

/**
 * Returns a new MessageListMapper on each call. The subscriptionManager entry must be a
 * SubscriptionUseCase.
 */
internal class ScheduleProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val subscriptionManager2 = container.subscriptionManager as SubscriptionUseCase
        return MessageListMapper(
            subscriptionManager = subscriptionManager2,
            )
    }
}
