/*
 * Sends a Unit signal into the view model's signal events without suspending; the send result is
 * ignored.
 */
package ai.priledex.chat

internal class SignalChannelLambda(fragment: ChatFragment) : () -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke() {
        fragment.viewModel.value.signalEvents.trySend(Unit)
    }
}
