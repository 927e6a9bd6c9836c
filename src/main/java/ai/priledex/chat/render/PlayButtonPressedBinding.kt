/*
 * Hands each pressed-state change to the play button view so it can update its background tint.
 */
package ai.priledex.chat.render

import ai.priledex.ui.view.PlayButtonView

internal class PlayButtonPressedBinding(
    private val view: PlayButtonView
) : Function1<Boolean, Unit> {

    override fun invoke(pressed: Boolean) {
        view.updateBackgroundTint(pressed)
    }
}
