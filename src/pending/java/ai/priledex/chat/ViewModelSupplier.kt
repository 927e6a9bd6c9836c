package ai.priledex.chat

import androidx.lifecycle.LiveData

private class ViewModelSupplier(
    private val viewModel: ChatViewModel,
) : () -> LiveData<Boolean> {

    /**
     * Returns the processor's current status LiveData on every call instead of caching it.
     */
    override fun invoke() = viewModel.chatProcessor.connectionStatus
}
