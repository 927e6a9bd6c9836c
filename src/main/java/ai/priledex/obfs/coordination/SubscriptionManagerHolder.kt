/*
 * Wraps a SubscriptionManager instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.download.SubscriptionManager

internal class SubscriptionManagerHolder(val subscriptionManager: SubscriptionManager)
