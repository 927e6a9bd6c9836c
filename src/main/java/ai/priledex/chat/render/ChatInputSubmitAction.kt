/*
 * Callable that updates the input view's button visibility from its edit field's current text.
 */
package ai.priledex.chat.render

import ai.priledex.ui.view.ChatInputView

internal class ChatInputSubmitAction(
    val inputView: ChatInputView,
) : () -> Unit {

    override fun invoke() = with(inputView) {
        updateButtonVisibility(binding.textInputEditText.text.toString())
    }
}
