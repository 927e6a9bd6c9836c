/*
 * Exposes a shared flow's subscriber count as a cold Flow<Int>, where each collector of the
 * returned flow collects subscriptionCount itself and re-emits each count it receives.
 */
package ai.priledex.obfs.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

internal class SubscriptionCountFlowFactory(
    private val sharedFlow: MutableSharedFlow<Any?>
) {

    suspend operator fun invoke(): Flow<Int> {
        val subscriptionCount = sharedFlow.subscriptionCount
        val counts = flow { subscriptionCount.collect { emit(it) } }
        return counts
    }
}
