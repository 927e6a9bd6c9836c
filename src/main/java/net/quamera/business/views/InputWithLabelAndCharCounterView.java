/*
 * Wraps a ProximaEditText in a RelativeLayout with a floating label and a live character counter,
 * and meets EditTextInterface mostly by passing calls on to the inner field. The hint kept in
 * mHint is shared by the focus listener, confAfterTextSetting and setHint. Together they switch
 * between showing the hint inside an empty field and showing the label above the field. Gaining
 * focus reveals the label and posts FontUtils' bold typeface. Losing focus with empty text
 * restores the hint, and the regular typeface is posted either way. The counter follows the
 * trimmed text length after every edit.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.views.BaseProximaEditText;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class InputWithLabelAndCharCounterView extends RelativeLayout implements EditTextInterface {

    private ProximaView mLabelView;
    private ProximaView mCharCounterView;
    private ProximaEditText mEditText;
    /**
     * Hint text kept so it can be put back when the field is empty and loses focus; null until it
     * is set from XML or by setHint.
     */
    private String mHint;
    private OnEditTextInterfaceListener mOnEditTextInterfaceListener;

    public InputWithLabelAndCharCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public InputWithLabelAndCharCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputWithLabelAndCharCounterView(Context context) {
        super(context);
        init(null);
    }

    /**
     * confViews uses the fields assigned by findViews, so findViews must run first.
     */
    private void init(AttributeSet attrs) {
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_with_label_and_char_counter, this, true);

        mLabelView = (ProximaView) findViewById(R.id.labelView);
        mCharCounterView = (ProximaView) findViewById(R.id.charCounter);
        mEditText = (ProximaEditText) findViewById(R.id.editText);
    }

    private void confViews(AttributeSet attrs) {

        // Through the overridden setOnClickListener this handler is also set on the inner field; a
        // later call from outside replaces it on both.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.getEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText.getEditText(), 0);
            }
        });

        mEditText.setOnEditTextInterfaceListener(new OnEditTextInterfaceListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                setSelected(hasFocus);
                // Both this layout and the inner field get the selected state, so drawables on
                // either can react.
                mEditText.setSelected(hasFocus);

                if (hasFocus) {
                    // While focused, the label is shown and the in-field hint cleared even when
                    // the field is empty, so the hint text appears only once, as the label.
                    mLabelView.setVisibility(View.VISIBLE);
                    mEditText.setHint(null);
                    // typeface is applied on the next UI loop pass
                    mEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            FontUtils.setTypefaceBold(mEditText.getEditText());
                        }
                    });
                } else {
                    // Example: leaving an empty field hides the label (GONE) and restores mHint,
                    // while leaving "abc" keeps the label and no hint.
                    if (mEditText.getText().length() == 0) {
                        mLabelView.setVisibility(View.GONE);
                        mEditText.setHint(mHint);
                    } else {
                        mLabelView.setVisibility(View.VISIBLE);
                        mEditText.setHint(null);
                    }
                    // typeface is applied on the next UI loop pass
                    mEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            FontUtils.setTypefaceRegular(mEditText.getEditText());
                        }
                    });
                }


                // The outside listener is called after the label and hint are updated and the
                // typeface change has been posted.
                if(mOnEditTextInterfaceListener != null) mOnEditTextInterfaceListener.onFocusChanged(hasFocus);
            }
        });

        mEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before counting, so "  ab " shows 2 and text made only of
                // spaces hides the counter as if empty. The counter shows the count of characters
                // typed, not the number left.
                int length = s.toString().trim().length();

                if(length > 0) {
                    mCharCounterView.setText(String.valueOf(length));
                    mCharCounterView.setVisibility(View.VISIBLE);
                } else {
                    mCharCounterView.setVisibility(View.GONE);
                }
            }
        });

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithLabelAndCharCounterView, 0, 0);

            // hint, also shown as label
            if (a.hasValue(3)) {
                // Index 4 below is read later and overwrites mHint and the field's hint, but not
                // the label. So when both are set, the label keeps the text from index 3.
                mHint = a.getString(3);
                mEditText.setHint(mHint);
                mLabelView.setText(mHint);
            }

            // text color
            if (a.hasValue(0)) {
                mEditText.setTextColor(a.getColorStateList(0));
            }

            // hint only
            if (a.hasValue(4)) {
                mHint = a.getString(4);
                mEditText.setHint(mHint);
            }

            // input type
            if (a.hasValue(7)) {
                mEditText.setInputType(a.getInt(7, 0));
            }

            // drop down height
            if (a.hasValue(9)) {
                mEditText.setDropDownHeight(a.getDimensionPixelSize(9, 0));
            }

            // focusable
            if (a.hasValue(2)) {
                // Only the inner field's key focus changes here. This layout and touch-mode focus
                // are untouched, unlike with setFocusable.
                mEditText.setFocusable(a.getBoolean(2, true));
            }

            // min lines
            if (a.hasValue(5)) {
                // Goes through setMinLines, which passes the value on to the inner field.
                setMinLines(a.getInt(5, 1));
            }

            // gravity
            if (a.hasValue(1)) {
                // The same gravity value is applied to both this layout and the inner field.
                setGravity(a.getInt(1, Gravity.TOP | Gravity.LEFT));
                mEditText.setGravity(a.getInt(1, Gravity.TOP | Gravity.LEFT));
            }

            a.recycle();
        }
    }

    /**
     * Syncs the label and hint to the current text without checking focus. setText calls it
     * because text set from code does not pass through the focus listener. Example: setText("")
     * hides the label and restores mHint even while the field is focused.
     */
    private void confAfterTextSetting() {
        if (mEditText.getText().length() == 0) {
            mLabelView.setVisibility(View.GONE);
            mEditText.setHint(mHint);
        } else {
            mLabelView.setVisibility(View.VISIBLE);
            mEditText.setHint(null);
        }
    }

    @Override
    public String getText() {
        return mEditText.getText();
    }

    @Override
    public void setText(String text) {
        mEditText.setText(text);
        confAfterTextSetting();
    }

    @Override
    public void setText(Spanned text) {
        mEditText.setText(text);
        confAfterTextSetting();
    }

    @Override
    public void setText(String text, boolean removeAdditionalNumbersPrefix) {
        mEditText.setText(text);
        confAfterTextSetting();
    }

    @Override
    public void setHint(String hint) {
        // Updates the stored hint, the in-field hint and the label text. Label visibility is left
        // to the next focus change or setText call.
        mHint = hint;
        mEditText.setHint(mHint);
        mLabelView.setText(hint);
    }

    @Override
    public void setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
    }

    @Override
    public void setTextColor(int color) {
        mEditText.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList color) {
        mEditText.setTextColor(color);
    }

    @Override
    public void setLabel(Spanned text) {
        // Changes only the label text. mHint, and so the hint restored on blur, stays as it was.
        mLabelView.setText(text);
    }

    @Override
    public void hideLabel() {}

    @Override
    public void setSingleLine(boolean singleLine) {
        mEditText.setSingleLine(singleLine);
    }

    @Override
    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    @Override public void setDropDownAnchor(int id) {
        mEditText.setDropDownAnchor(id);
    }

    @Override public void setDropDownHorizontalOffset(int offset) {
        mEditText.setDropDownHorizontalOffset(offset);
    }

    @Override public void setDropDownVerticalOffset(int offset) {
        mEditText.setDropDownVerticalOffset(offset);
    }

    @Override public void setDropDownBackgroundResource(int id) {
        mEditText.setDropDownBackgroundResource(id);
    }

    @Override public void setDropDownWidth(int width) {
        mEditText.setDropDownWidth(width);
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        mEditText.setAdapter(adapter);
    }

    @Override
    public void setAutocompleteThreshold(int threshold) {
        mEditText.setAutocompleteThreshold(threshold);
    }

    @Override public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mEditText.setOnItemClickListener(listener);
    }

    @Override public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        mEditText.removeTextChangedListener(watcher);
    }

    @Override
    public void removeAllTextWatchers() {
        mEditText.removeAllTextWatchers();
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Applies to this layout and to the inner field, for both key and touch-mode focus.
        super.setFocusable(focusable);
        mEditText.setFocusable(focusable);
        mEditText.setFocusableInTouchMode(focusable);
    }

    @Override
    public void setDropDownHeight(int height) {
        mEditText.setDropDownHeight(height);
    }

    @Override
    public AutoCompleteTextView getEditText() {
        return mEditText.getEditText();
    }

    @Override public void showDropDown() {
        mEditText.showDropDown();
    }

    @Override public void dismissDropDown() {
        mEditText.dismissDropDown();
    }

    @Override
    public boolean isPopupShowing() {
        return mEditText.isPopupShowing();
    }

    @Override
    public void setOnEditTextInterfaceListener(OnEditTextInterfaceListener listener) {
        mOnEditTextInterfaceListener = listener;
    }

    @Override
    public void setMaxLength(int maxLength) {
        mEditText.setMaxLength(maxLength);
    }

    @Override
    public void setMinLines(int minLines) {
        mEditText.setMinLines(minLines);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        mEditText.setImeOptions(imeOptions);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mEditText.setOnEditorActionListener(listener);
    }

    @Override
    public boolean setFocus() {
        // Asks the wrapping ProximaEditText, not its inner AutoCompleteTextView, for focus and
        // returns its result.
        return mEditText.requestFocus();
    }

    @Override public void setOnClickListener(OnClickListener l) {
        // Setting the handler on both views lets taps on the row and on the field reach it, and
        // replaces the focus-and-keyboard handler set in confViews.
        super.setOnClickListener(l);
        mEditText.setOnClickListener(l);
    }

    @Override
    public void setKeyboardListener(BaseProximaEditText.KeyboardListener keyboardListener) {
        mEditText.setKeyboardListener(keyboardListener);
    }
}
