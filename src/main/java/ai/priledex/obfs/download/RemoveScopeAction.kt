/*
 * Tears down one topic: its flow is removed from topicFlows first, then, under the owner's lock,
 * its scope is cancelled and removed, and a key with no scope is skipped.
 */
package ai.priledex.obfs.download

import kotlinx.coroutines.cancel
import kotlin.concurrent.withLock

internal class RemoveScopeAction(
    private val owner: SubscriptionManager,
    private val key: TopicType
) {
    suspend operator fun invoke(unit: Unit) {
        owner.topicFlows.remove(key)
        owner.lock.withLock {
            owner.topicScopes[key]?.cancel()
            owner.topicScopes.remove(key)
        }
    }
}
