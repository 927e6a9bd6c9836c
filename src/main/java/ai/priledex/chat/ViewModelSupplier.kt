/*
 * Supplies the chat processor's connection status flow each time it is invoked.
 */
package ai.priledex.chat


internal class ViewModelSupplier(
    private val viewModel: ChatViewModel,
) : () -> kotlinx.coroutines.flow.StateFlow<Boolean> {

    override fun invoke() = viewModel.chatProcessor.connectionStatus
}
