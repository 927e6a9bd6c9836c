/*
 * Callable that forwards each call to onTextInputTouchActionUpInside on the held input view.
 */
package ai.priledex.chat.render

import ai.priledex.ui.view.ChatInputView

internal class TextInputTouchAction(
    val inputView: ChatInputView,
) : () -> Unit {

    override fun invoke() {
        inputView.onTextInputTouchActionUpInside()
    }
}
