package ai.priledex.obfs.render

import ai.priledex.ui.view.ChatInputView

/**
 * Shows or hides the input's buttons again when the attachment button is enabled or disabled.
 */
internal class SendTextDelegateAction(private val view: ChatInputView) : () -> Unit {
    override fun invoke() {
        view.updateButtonVisibility(view.binding.textInputEditText.text.toString())
    }
}
