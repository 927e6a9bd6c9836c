package ai.priledex.progress

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ends the progress on a flow error, reports it and passes the error on as the completion cause.
 */
class CatchFlowLambda(
    private val onStartAction: (Boolean) -> Unit,
    private val onErrorAction: suspend () -> Unit,
    private val onCompletionAction: (Any?, Any?) -> Unit,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        onStartAction(false)
        onErrorAction()
        onCompletionAction(null, error)
    }
}
