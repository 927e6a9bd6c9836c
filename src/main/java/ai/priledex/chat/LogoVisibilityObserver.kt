/*
 * Shows the logo view when the observed flag is true and hides it when false.
 */
package ai.priledex.chat

import ai.priledex.obfs.widget.setVisible

internal class LogoVisibilityObserver(
    private val fragment: ChatFragment,
) : Function1<Boolean, Unit> {

    override fun invoke(isHistory: Boolean) =
        fragment.binding.priledexLogoView.setVisible(isHistory)
}
