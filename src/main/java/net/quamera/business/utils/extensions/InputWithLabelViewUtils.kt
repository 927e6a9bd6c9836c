package net.quamera.business.utils.extensions

import android.text.Editable
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.views.InputWithLabelView

fun InputWithLabelView.addAfterTextChangedListener(afterTextChanged: (editable: Editable) -> Unit) {
    // The lambda is wrapped so callers only handle the text after it has changed; a null text is
    // not passed on.
    this.addTextChangedListener(AfterTextSingleTextWatcher { editable -> editable?.let(afterTextChanged) })
}
