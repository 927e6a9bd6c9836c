/*
 * Sets isInitialized, which ScrollToBottomLambda requires before it sends scroll-to-bottom events.
 */
package ai.priledex.chat

internal class EnableFlagLambda(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.value.isInitialized = true
    }
}
