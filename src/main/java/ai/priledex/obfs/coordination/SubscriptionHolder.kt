/*
 * Wraps one SubscriptionManager as its own holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.download.SubscriptionManager

internal class SubscriptionHolder(
    val subscriptionManager: SubscriptionManager
)
