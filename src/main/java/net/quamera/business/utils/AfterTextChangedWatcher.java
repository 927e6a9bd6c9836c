/*
 * Lets a subclass implement only afterTextChanged. The other two TextWatcher callbacks are final
 * no-ops, so subclasses cannot override them.
 */
package net.quamera.business.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Use InputWithLabelViewUtils#addAfterTextChangedListener
 * or AfterTextSingleTextWatcher
 */
@kotlin.Deprecated(message = "Use InputWithLabelViewUtils.addAfterTextChangedListener or AfterTextSingleTextWatcher instead")
public abstract class AfterTextChangedWatcher implements TextWatcher {

    @Override
    public abstract void afterTextChanged(Editable editable);

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //Not used
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //Not used
    }
}
