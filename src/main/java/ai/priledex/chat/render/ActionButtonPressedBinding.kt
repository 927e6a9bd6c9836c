/*
 * Passes each pressed-state flag straight to the action button view's pressed-dependent background
 * setter.
 */
package ai.priledex.chat.render

import ai.priledex.ui.view.ActionButtonView

internal class ActionButtonPressedBinding(
    private val view: ActionButtonView
) : Function1<Boolean, Unit> {

    override fun invoke(pressed: Boolean) {
        view.setPressedStateDependentBackgroundColor(pressed)
    }
}
