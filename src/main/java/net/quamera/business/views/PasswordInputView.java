/*
 * Password field that extends InputWithLabelView and adds a show/hide toggle. It overrides the
 * inflate, findViews and confViews hooks to use its own layout, which includes the toggle. A tap
 * on the toggle swaps the input type between visible and masked password, switches the toggle
 * label, and restores the font and cursor afterwards.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;

public class PasswordInputView extends InputWithLabelView {

    private TextView showPasswordView;
    /**
     * Starts false, so the first tap reveals the text and sets the label to hide.
     */
    private boolean passwordVisible = false;

    public PasswordInputView(Context context) {
        super(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does not call super, so the base layout is replaced entirely by view_password_input.
     */
    @Override
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_password_input, this, true);
    }

    /**
     * super.findViews runs first, so the base fields such as mEditText are assigned before the
     * toggle is looked up.
     */
    @Override
    protected void findViews() {
        super.findViews();
        showPasswordView = findViewById(R.id.showPassword);
    }

    @Override
    protected void confViews(AttributeSet attrs) {

        super.confViews(attrs);
        // Captures the cursor before the swap, because the swap runs later through
        // postDelayedActionOnEditText and changes the input type in between.
        showPasswordView.setOnClickListener(view -> {
            final int cursor = mEditText.getSelectionStart();
            postDelayedActionOnEditText(() -> {
                // The text type is always combined with a password variation, either visible or
                // masked, and the label names the action the next tap will take.
                if (!passwordVisible) {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                    showPasswordView.setText(R.string.hide);
                } else {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                    showPasswordView.setText(R.string.show);
                }
                // The font is set again after the type change: semi-bold while focused and regular
                // otherwise.
                if (mHasFocus) {
                    FontUtils.setTypefaceSemiBold(mEditText);
                    // getSelectionStart returns -1 when there is no selection, and setSelection
                    // then throws; that exception is ignored, and the cursor stays where the type
                    // change left it.
                    try {
                        mEditText.setSelection(cursor);
                    } catch (Exception e) {
                    }
                } else {
                    FontUtils.setTypefaceRegular(mEditText);
                }
            });
        });
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // Null until findViews assigns the toggle, so elevation set before then applies only to
        // this view.
        if (showPasswordView != null) {
            ViewCompat.setElevation(showPasswordView, elevation);
        }
    }

    /**
     * Both extra-image hooks are empty, so this view never shows the base class's extra image.
     */
    @Override
    public void showExtraImage() {
        // do nothing
    }

    @Override
    public void hideExtraImage() {
        // do nothing
    }

}
