/*
 * Wraps a ProximaEditText in a LinearLayout together with an extra text label and a clickable
 * extra image, and meets EditTextWithExtrasInterface mostly by passing calls on to the inner
 * field. Construction inflates the layout, looks up the three child views, then wires listeners
 * and reads styled attributes, so the fields must be assigned before configuration runs. Focus
 * changes from the inner field set this view's selected state, open the suggestion drop-down and
 * are then passed to an outside listener. A shared flag, mHideImageWhenNoText, makes the extra
 * image's visibility follow whether the field holds text.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.BaseProximaEditText;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class InputWithExtrasView extends LinearLayout implements EditTextWithExtrasInterface {

    /**
     * Inner input that the text, hint, drop-down, adapter and watcher calls are handed to.
     */
    private ProximaEditText mEditText;
    private ProximaView mExtraLabelView;
    private ImageView mExtraImage;
    /**
     * Outside focus listener, called after this view's own focus handling; may be null.
     */
    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener;
    /**
     * Told when the extra image is tapped; may be null.
     */
    private OnEditTextWithExtrasListener mOnEditTextWithExtrasListener;
    /**
     * When true, the extra image is INVISIBLE while the field is empty and VISIBLE once it has
     * text. It is set from styled attribute index 7 or from setHideImageWhenNoText.
     */
    private boolean mHideImageWhenNoText;

    public InputWithExtrasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public InputWithExtrasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputWithExtrasView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Order matters: confViews uses the fields that findViews assigns, so swapping the two calls
     * would throw a NullPointerException.
     */
    private void init(AttributeSet attrs) {
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        // attachToRoot is true, so the inflated children join this layout and the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_with_label_and_extras, this, true);

        mEditText = (ProximaEditText) findViewById(R.id.editText);
        mExtraLabelView = (ProximaView) findViewById(R.id.extraLabel);
        mExtraImage = (ImageView) findViewById(R.id.clearImage);
    }

    private void confViews(AttributeSet attrs) {

        // This goes through the overridden setOnClickListener, so the handler is also set on the
        // inner field. A later setOnClickListener call from outside replaces it on both views and
        // drops the focus-and-keyboard behaviour.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.getEditText().requestFocus();
                // Asks the input method to show the soft keyboard for the inner
                // AutoCompleteTextView once it has been given focus.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText.getEditText(), 0);
            }
        });

        mEditText.setOnEditTextInterfaceListener(new EditTextInterface.OnEditTextInterfaceListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // Mirrors focus into this layout's selected state so that selector drawables on it
                // can react; gaining focus also opens the suggestion drop-down.
                setSelected(hasFocus);
                if (hasFocus) {
                    mEditText.showDropDown();
                }

                if (mOnEditTextInterfaceListener != null) mOnEditTextInterfaceListener.onFocusChanged(hasFocus);
            }
        });

        mExtraImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outside listener runs first, then focus goes back to the inner field.
                if (mOnEditTextWithExtrasListener != null) mOnEditTextWithExtrasListener.onExtraImageClicked();
                mEditText.getEditText().requestFocus();
            }
        });

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithExtrasView, 0, 0);

            // hint attributes
            if (a.hasValue(2)) {
                mEditText.setHint(a.getString(2));
            }

            // Index 3 is checked after index 2, so when both are set the hint from index 3 wins.
            if (a.hasValue(3)) {
                mEditText.setHint(a.getString(3));
            }

            // input type
            if (a.hasValue(4)) {
                mEditText.setInputType(a.getInt(4, 0));
            }

            // drop down height
            if (a.hasValue(6)) {
                mEditText.setDropDownHeight(a.getDimensionPixelSize(6, 0));
            }

            // hide image when no text
            mHideImageWhenNoText = a.getBoolean(7, false);

            // extra image
            if (a.hasValue(1)) {
                mExtraImage.setImageResource(a.getResourceId(1, 0));
                // With the flag on and no text yet, this leaves the image INVISIBLE instead of
                // showing it.
                showExtraImage();
            }

            // focusable
            if (a.hasValue(0)) {
                // This calls the overridden setFocusable, so the value also reaches the inner
                // field, for both key and touch focus.
                setFocusable(a.getBoolean(0, false));
            }

            a.recycle();
        }

        // Keeps the image's visibility in step with the text, but only while the flag is on.
        // Example: typing "a" gives length 1 and, with a drawable set, VISIBLE; deleting it gives
        // length 0 and INVISIBLE, which keeps the image's layout space. With no drawable set, the
        // image stays INVISIBLE even when there is text.
        mEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override public void afterTextChanged(Editable s) {
                if (mHideImageWhenNoText) {
                    mExtraImage.setVisibility(s.length() > 0 && mExtraImage.getDrawable() != null ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public String getText() {
        return mEditText.getText();
    }

    @Override
    public void setText(String text) {
        mEditText.setText(text);
    }

    @Override
    public void setText(Spanned text) {
        mEditText.setText(text);
    }

    @Override
    public void setText(String text, boolean removeAdditionalNumbersPrefix) {
        mEditText.setText(text);
    }

    @Override
    public void setHint(String hint) {
        mEditText.setHint(hint);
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

    }

    @Override
    public void hideLabel() {
    }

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
        // Applies to this layout and to the inner field. false stops the field taking focus in
        // touch mode too, not just by key.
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
    public void setOnEditTextInterfaceListener(EditTextInterface.OnEditTextInterfaceListener listener) {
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

    @Override
    public void setExtraLabel(String text) {
        mExtraLabelView.setText(text);
        // Null or empty text hides the label with GONE, which frees its space; any other text
        // shows it.
        if (StringUtils.isNullOrEmpty(text)) {
            mExtraLabelView.setVisibility(GONE);
        } else {
            mExtraLabelView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setExtraImage(int drawableId) {
        mExtraImage.setImageResource(drawableId);
        // With the flag on, visibility follows text length alone. With it off, the current
        // visibility is left as it is, so showExtraImage is still needed to reveal the image.
        if (mHideImageWhenNoText) mExtraImage.setVisibility(mEditText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void hideExtraImage() {
        // INVISIBLE keeps the image's layout space.
        mExtraImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showExtraImage() {
        // With the flag on, an empty field keeps the image hidden; the next text change shows it.
        if (mHideImageWhenNoText) {
            mExtraImage.setVisibility(mEditText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            mExtraImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHideImageWhenNoText(boolean hideImageWhenNoText) {
        // Does not recompute visibility now. The new value applies from the next text change,
        // setExtraImage or showExtraImage.
        mHideImageWhenNoText = hideImageWhenNoText;
    }

    @Override
    public void setOnEditTextWithExtrasListener(OnEditTextWithExtrasListener listener) {
        mOnEditTextWithExtrasListener = listener;
    }

    @Override
    public void setKeyboardListener(BaseProximaEditText.KeyboardListener keyboardListener) {
        mEditText.setKeyboardListener(keyboardListener);
    }

    @Override
    public void onFocusListener(OnFocusChangeListener listener) {
        // Installs the listener on the inner ProximaEditText, not on this layout.
        mEditText.setOnFocusChangeListener(listener);
    }

    @Override public void setOnClickListener(OnClickListener l) {
        // Setting the handler on both views lets a tap on the row or on the field itself reach the
        // same handler.
        super.setOnClickListener(l);
        mEditText.setOnClickListener(l);
    }

    @Override public void setEnabled(boolean enabled) {
        // Passed on so that disabling the row also disables the field.
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
    }
}
