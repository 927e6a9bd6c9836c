/*
 * Supplies ChatViewModel.FACTORY, typed as Any, on each invocation.
 */
package ai.priledex.chat

internal object DefaultsLambda : () -> Any {
    override fun invoke(): Any = ChatViewModel.FACTORY
}
