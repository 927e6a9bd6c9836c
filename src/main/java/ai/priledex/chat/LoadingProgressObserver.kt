/*
 * Ties the initial loading view's visibility to each observed loading flag value.
 */
package ai.priledex.chat

import ai.priledex.obfs.widget.setVisible

internal class LoadingProgressObserver(
    private val fragment: ChatFragment,
) : Function1<Boolean, Unit> {

    override fun invoke(isLoading: Boolean) =
        fragment.binding.initialLoadingView.setVisible(isLoading)
}
