/*
 * Recovers from a subscription failure by logging the error, resetting the owner's scope, and then
 * setting up two separate triggers for SubscriptionManager.resubscribeAll. One trigger runs once
 * after a fixed five-second delay. The other watches the connectivity monitor and runs each time
 * the connection changes from false to true. Both triggers reset the owner's scope again after
 * resubscribing.
 */
package ai.priledex.obfs.download

import ai.priledex.PriledexLogger
import ai.priledex.obfs.network.ConnectivityMonitor
import ai.priledex.progress.FlowTasks
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.progress.Placeholders
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

internal class SubscriptionErrorHandler(
    private val owner: SubscriptionManager
) {
    suspend operator fun invoke(error: Throwable) {
        PriledexLogger.d(error)
        owner.scope.reset()
        //retry after a delay
        owner.scope.launchGuarded {
            delay(5000L)
            SubscriptionManager.resubscribeAll(owner)
            owner.scope.reset()
        }
        //resubscribe when network is available
        FlowTasks.collectProgress(
            scope = owner.scope,
            flowProvider = {
                val connected = (owner.internetConnectionStatusChecker as ConnectivityMonitor).anyConnected.distinctUntilChanged()
                // emits (previous, current) pairs of the connection state
                flow<Pair<Boolean, Boolean>> {
                    val lastValue = Ref.ObjectRef<Any?>()
                    // Starting from Unset means the first connection state only primes the
                    // collector, so being connected at the start does not resubscribe.
                    lastValue.element = Placeholders.Unset
                    connected.collect(DistinctUntilChangedCollector(lastValue, this))
                }
            },
            onEach = { (old, new) ->
                //reconnect after connection exists
                if (!old && new) {
                    SubscriptionManager.resubscribeAll(owner)
                    owner.scope.reset()
                }
            }
        )
    }
}
