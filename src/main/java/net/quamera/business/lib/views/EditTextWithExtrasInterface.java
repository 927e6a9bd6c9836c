/*
 * Extends the text field contract with an extra image, shown or hidden on demand, and an extra
 * label. Image clicks reach callers through OnEditTextWithExtrasListener.
 */
package net.quamera.business.lib.views;

import android.view.View;

public interface EditTextWithExtrasInterface extends EditTextInterface {

    public void setExtraImage(int resourceId);
    public void showExtraImage();
    public void hideExtraImage();
    public void setExtraLabel(String label);
    public void setHideImageWhenNoText(boolean enabled);

    public void setOnEditTextWithExtrasListener(OnEditTextWithExtrasListener editTextInterfactListener);
    public void onFocusListener(View.OnFocusChangeListener focusChangeListener);

    public interface OnEditTextWithExtrasListener {
        public void onExtraImageClicked();
    }
}
