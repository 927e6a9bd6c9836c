/*
 * Adapts TextWatcher to one lambda: only afterTextChanged forwards the edited text, and the other
 * two callbacks do nothing.
 */
package net.quamera.business.utils

import android.text.Editable
import android.text.TextWatcher

class AfterTextSingleTextWatcher(val callback: (Editable?) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        callback(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
