/*
 * Dismisses the status notification on user action: it records activity, cancels any pending
 * delayed hide, and resets the status state to NoNotification.
 */
package ai.priledex.chat

internal class CancelJobLambda(fragment: ChatFragment) : () -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke() {
        fragment.viewModel.value.updateLastActivity()
        fragment.viewModel.value.activeJob?.cancel()
        fragment.viewModel.value.connectionStatusState.value = NoNotification
    }
}
