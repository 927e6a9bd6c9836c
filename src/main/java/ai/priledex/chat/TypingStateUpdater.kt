/*
 * Copies the given flag into the view model's connecting state.
 */
package ai.priledex.chat

internal class TypingStateUpdater(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke(value: Boolean) {
        viewModel.isConnectingState.value = value
    }
}
