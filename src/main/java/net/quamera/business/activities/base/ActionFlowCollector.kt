package net.quamera.business.activities.base

import kotlinx.coroutines.flow.FlowCollector

/**
 * Class that describes what to invoke with values emitted from the [FlowCollector].
 */
internal class ActionFlowCollector(private val action: (data: Any?) -> Unit) : FlowCollector<Any?> {
    /**
     * Runs the action on the collecting coroutine for every emitted value, null included.
     */
    override suspend fun emit(value: Any?) {
        action(value)
    }
}
