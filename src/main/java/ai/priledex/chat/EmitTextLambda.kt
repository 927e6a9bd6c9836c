package ai.priledex.chat

internal class EmitTextLambda(fragment: ChatFragment) : (kotlin.String) -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke(p1: kotlin.String) {
        // tryEmit never suspends; its result, false if not emitted, is ignored.
        fragment.viewModel.value.sharedEvents.tryEmit(p1)
    }
}
