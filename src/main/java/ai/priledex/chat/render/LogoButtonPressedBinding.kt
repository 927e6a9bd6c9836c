/*
 * Mirrors each pressed-state change onto the logo button view by toggling its active flag.
 */
package ai.priledex.chat.render

import ai.priledex.ui.view.PriledexLogoButtonView

internal class LogoButtonPressedBinding(
    private val view: PriledexLogoButtonView
) : Function1<Boolean, Unit> {

    override fun invoke(pressed: Boolean) {
        view.setActive(pressed)
    }
}
