/*
 * Packages a flow-collection job as a suspend function object; the start, item and error callbacks
 * are handed on to OnEachFlowLambda and CatchFlowLambda, and the completion callback reaches only
 * the catch stage.
 */
package ai.priledex.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

// Signals the start, then collects the source flow with per-item and error handling.
class CollectFlowLambda(
    private val onStartAction: (Boolean) -> Unit,
    private val sourceFunction: suspend () -> Flow<Any?>,
    private val onEachAction: suspend (Any?) -> Unit,
    private val onErrorAction: suspend () -> Unit,
    private val onCompletionAction: (Any?, Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onStartAction(true)

        val flow = sourceFunction()
        // Because catch sits after onEach, exceptions from both the source flow and the per-item
        // stage reach CatchFlowLambda.
        val onEach = flow
            .onEach(OnEachFlowLambda(onStartAction, onEachAction))
            .catch(CatchFlowLambda(onStartAction, onErrorAction, onCompletionAction))
        // collect() with no lambda suspends until the flow ends, so invoke returns after the last
        // item or handled error.
        onEach.collect()
    }
}
