package ai.priledex.chat.render

import ai.priledex.ui.view.ChatInputView
import android.text.Editable
import android.text.TextWatcher

/**
 * Shows the send or the attachment button for the text typed, and passes the text on.
 */
internal class SendTextWatcher(private val view: ChatInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        view.updateButtonVisibility(text)
        view.afterTextChanged(text)
    }
}
