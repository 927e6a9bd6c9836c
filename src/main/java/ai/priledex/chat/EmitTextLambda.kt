/*
 * Pushes text into the shared events without suspending; the result of tryEmit is ignored.
 */
package ai.priledex.chat

internal class EmitTextLambda(fragment: ChatFragment) : (kotlin.String) -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke(text: kotlin.String) {
        fragment.viewModel.value.sharedEvents.tryEmit(text)
    }
}
