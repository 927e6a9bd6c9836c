package ai.priledex.progress

/**
 * Hands each value of a flow to onEachAction; the progress ends with the first value.
 */
class OnEachFlowLambda(
    private val onStartAction: (Boolean) -> Unit,
    private val onEachAction: suspend (Any?) -> Unit,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        onStartAction(false)
        onEachAction(value)
    }
}
