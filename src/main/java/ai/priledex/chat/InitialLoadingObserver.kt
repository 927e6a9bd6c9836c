/*
 * Shows the initial loading view while the observed flag is true and hides it otherwise.
 */
package ai.priledex.chat

import ai.priledex.obfs.widget.setVisible

internal class InitialLoadingObserver(
    private val fragment: ChatFragment,
) : Function1<Boolean, Unit> {

    override fun invoke(isLoading: Boolean) =
        fragment.binding.initialLoadingView.setVisible(isLoading)
}
