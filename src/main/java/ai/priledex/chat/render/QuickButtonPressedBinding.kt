/*
 * Routes pressed-state changes back into the quick button's own color update method.
 */
package ai.priledex.chat.render

internal class QuickButtonPressedBinding(
    private val receiver: QuickButtonView
) : Function1<Boolean, Unit> {

    override fun invoke(pressed: Boolean) {
        receiver.changeColorsOnPressedStateChanged(pressed)
    }
}
