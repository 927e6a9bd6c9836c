/*
 * Builds a composite input: an autocomplete text field (the inner ProximaEditText) with a floating
 * label, an optional extra label and a clickable extra image. It implements
 * EditTextWithExtrasInterface mostly by delegating each call to the inner field. Construction
 * inflates the layout, then wires click, focus and text listeners and applies XML attributes. The
 * label and hint follow one rule: while the field is focused or holds text, the label shows and
 * the hint is cleared. When the field is unfocused and empty, the hint returns and the label hides
 * unless forceShowLabel was called. Programmatic setText calls re-apply that rule, since they do
 * not pass through the focus callback.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.BaseProximaEditText;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class InputWithLabelAndExtrasView extends LinearLayout implements EditTextWithExtrasInterface {

    private ProximaEditText mEditText;
    private ProximaView mLabelView;
    private ProximaView mExtraLabelView;
    private ImageView mExtraImage;

    /**
     * Placeholder text put back into the field whenever it is unfocused and empty; it is also
     * copied into the label by setHint and by XML attribute 4.
     */
    private String mHint;
    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener;
    /**
     * Set only by forceShowLabel and never cleared in this class; while true, an empty unfocused
     * field keeps its label visible instead of hiding it.
     */
    private boolean mForceShowLabel;
    /**
     * When true, the extra image is visible only while the field has text, so an empty field shows
     * no image.
     */
    private boolean mHideImageWhenNoText;
    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnEditTextWithExtrasListener;

    /**
     * Each constructor runs init. The context-only one passes null, so no XML attributes are
     * applied.
     */
    public InputWithLabelAndExtrasView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public InputWithLabelAndExtrasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputWithLabelAndExtrasView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // findViews must run first because confViews dereferences the child fields it assigns.
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        // Attaching to this view puts the inflated children inside it; the ids below are then
        // looked up among those children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_with_label_and_extras, this, true);
        mLabelView = (ProximaView) findViewById(R.id.labelView);
        mEditText = (ProximaEditText) findViewById(R.id.editText);
        mExtraLabelView = (ProximaView) findViewById(R.id.extraLabel);
        mExtraImage = (ImageView) findViewById(R.id.clearImage);
    }

    private void confViews(AttributeSet attrs) {
        // This goes through the overridden setOnClickListener below, so the inner field gets the
        // same listener. A tap on either the container or the field focuses the field and asks the
        // input method to show the keyboard. A later setOnClickListener call from outside replaces
        // this behaviour on both views.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.getEditText().requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditText.getEditText(), 0);
            }
        });

        // The focus callback from the inner field drives selected state, the dropdown, label and
        // hint visibility and the typeface, then forwards the event to the outside listener.
        mEditText.setOnEditTextInterfaceListener(new EditTextInterface.OnEditTextInterfaceListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                InputWithLabelAndExtrasView.this.setSelected(hasFocus);
                if (hasFocus) {
                    mEditText.showDropDown();
                }
                if (hasFocus) {
                    mLabelView.setVisibility(VISIBLE);
                    mEditText.setHint(null);
                    // The bold typeface is posted so it runs on a later pass of the UI thread's
                    // message queue rather than inside the focus callback.
                    mEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            FontUtils.setTypefaceBold(mEditText.getEditText());
                        }
                    });
                } else {
                    // Same empty-or-filled rule as confAfterTextSetting. For example, blurring an
                    // empty field restores mHint and hides the label; blurring a field holding
                    // "abc" keeps the label and leaves no hint.
                    if (mEditText.getText().length() == 0) {
                        if (!mForceShowLabel) {
                            mLabelView.setVisibility(GONE);
                        }
                        mEditText.setHint(mHint);
                    } else {
                        mLabelView.setVisibility(VISIBLE);
                        mEditText.setHint(null);
                    }
                    mEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            FontUtils.setTypefaceRegular(mEditText.getEditText());
                        }
                    });
                }
                // The outside listener is told only after this view has updated its own label,
                // hint and selected state.
                if (mOnEditTextInterfaceListener != null) {
                    mOnEditTextInterfaceListener.onFocusChanged(hasFocus);
                }
            }
        });

        mExtraImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditTextWithExtrasListener != null) {
                    mOnEditTextWithExtrasListener.onExtraImageClicked();
                }
            }
        });

        // Attributes are read in an order that matters. Index 5 is read after index 4, so it
        // overrides the hint but leaves the label text from index 4. Index 10 is read later and
        // replaces that label text. Index 9 is read before index 3, so showExtraImage already
        // respects the hide-when-empty flag.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputWithLabelAndExtrasView, 0, 0);
            if (a.hasValue(4)) {
                mHint = a.getString(4);
                mEditText.setHint(mHint);
                mLabelView.setText(mHint);
            }
            if (a.hasValue(0)) {
                // The attribute is read as a color resource id and resolved through ContextCompat;
                // a raw color value would not resolve this way.
                mEditText.setTextColor(ContextCompat.getColor(getContext(), a.getResourceId(0, 0)));
            }
            if (a.hasValue(5)) {
                mHint = a.getString(5);
                mEditText.setHint(mHint);
            }
            if(a.hasValue(10)){
                mLabelView.setText(a.getString(10));
            }
            if (a.hasValue(6)) {
                mEditText.setInputType(a.getInt(6, 0));
            }
            if (a.hasValue(8)) {
                mEditText.setDropDownHeight(a.getDimensionPixelSize(8, 0));
            }
            mHideImageWhenNoText = a.getBoolean(9, false);
            if (a.hasValue(3)) {
                mExtraImage.setImageResource(a.getResourceId(3, 0));
                showExtraImage();
            }
            if (a.hasValue(1)) {
                // Calls the overridden setFocusable, so the inner field's focusability follows as
                // well.
                this.setFocusable(a.getBoolean(1, false));
            }
            if (a.hasValue(7)) {
                mEditText.setImeOptions(a.getInt(7, 0));
            }
            if (a.hasValue(2)) {
                // A dimension of 0 leaves the field's width alone; any other value, including the
                // layout constants, is passed to setWidth.
                if (a.getLayoutDimension(2, 0) != 0) {
                    mEditText.setWidth(a.getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            // Returns the TypedArray to the system; no reads from it may follow.
            a.recycle();
        }

        // Added after the attributes are applied. When the flag is set it toggles the image on
        // each edit, and a missing drawable forces GONE. Typing "a" with an image set makes it
        // VISIBLE; deleting back to empty makes it GONE.
        mEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mHideImageWhenNoText) {
                    mExtraImage.setVisibility(s.length() > 0 && mExtraImage.getDrawable() != null ? View.VISIBLE : View.GONE);
                }

            }
        });
    }

    /**
     * Re-applies the blur-time label and hint rule after text is set in code. Unlike the focus
     * handler, it leaves the typeface unchanged.
     */
    private void confAfterTextSetting() {
        if (mEditText.getText().length() == 0) {
            if (!mForceShowLabel) {
                mLabelView.setVisibility(GONE);
            }
            mEditText.setHint(mHint);
        } else {
            mLabelView.setVisibility(VISIBLE);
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
    public void setText(String text, boolean canUndo) {
        mEditText.setText(text);
        confAfterTextSetting();
    }

    /**
     * Updates mHint as well, so the new text is what returns when the field empties and loses
     * focus; the label shows the same text.
     */
    @Override
    public void setHint(String text) {
        mHint = text;
        mEditText.setHint(text);
        mLabelView.setText(text);
    }

    @Override
    public void setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
    }

    @Override
    public void setLabel(Spanned text) {
        mLabelView.setText(text);
    }

    public void setLabel(String text) {
        mLabelView.setText(text);
    }

    /**
     * Makes the label permanent: later blur or setText calls on an empty field no longer hide it.
     * hideLabel can still hide it directly.
     */
    public void forceShowLabel(String text){
        mLabelView.setText(text);
        mLabelView.setVisibility(VISIBLE);
        mForceShowLabel = true;
    }


    @Override
    public void setSingleLine(boolean singleLine) {
        mEditText.setSingleLine(singleLine);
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
    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    @Override
    public void setDropDownAnchor(int id) {
        mEditText.setDropDownAnchor(id);
    }

    @Override
    public void setDropDownHorizontalOffset(int offset) {
        mEditText.setDropDownHorizontalOffset(offset);
    }

    @Override
    public void setDropDownVerticalOffset(int offset) {
        mEditText.setDropDownVerticalOffset(offset);
    }

    @Override
    public void setDropDownBackgroundResource(int id) {
        mEditText.setDropDownBackgroundResource(id);
    }

    @Override
    public void setDropDownWidth(int width) {
        mEditText.setDropDownWidth(width);
    }

    @Override
    public <TInput extends ListAdapter & Filterable> void setAdapter(TInput adapter) {
        mEditText.setAdapter(adapter);
    }

    @Override
    public void setAutocompleteThreshold(int threshold) {
        mEditText.setAutocompleteThreshold(threshold);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mEditText.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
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

    /**
     * Applies to both the container and the inner field, including touch-mode focus, so a
     * non-focusable view cannot be focused by tapping the field.
     */
    @Override
    public void setFocusable(boolean focusable) {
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

    @Override
    public void showDropDown() {
        mEditText.showDropDown();
    }

    @Override
    public void dismissDropDown() {
        mEditText.dismissDropDown();
    }

    @Override
    public boolean isPopupShowing() {
        return mEditText.isPopupShowing();
    }

    //interface methods
    @Override
    public void setOnEditTextInterfaceListener(EditTextInterface.OnEditTextInterfaceListener onEditTextInterfaceListener) {
        mOnEditTextInterfaceListener = onEditTextInterfaceListener;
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
    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        mEditText.setOnEditorActionListener(onEditorActionListener);
    }

    @Override
    public boolean setFocus() {
        return mEditText.requestFocus();
    }

    @Override
    public void hideLabel() {
        mLabelView.setVisibility(GONE);
    }

    //-------------------------------------------------------------------------

    @Override
    public void setExtraLabel(String text) {
        // A null or empty string hides the extra label completely (GONE), so it takes no layout
        // space.
        mExtraLabelView.setText(text);
        if (StringUtils.isNullOrEmpty(text)) {
            mExtraLabelView.setVisibility(GONE);
        } else {
            mExtraLabelView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setExtraImage(int drawableId) {
        // Visibility changes here only when the hide-when-empty flag is set. Otherwise the image
        // keeps whatever visibility it had.
        mExtraImage.setImageResource(drawableId);
        if(mHideImageWhenNoText) {
            mExtraImage.setVisibility(mEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideExtraImage() {
        // INVISIBLE keeps the image's space in the layout, unlike the GONE used by the text-based
        // rule.
        mExtraImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showExtraImage() {
        // With the flag set, the image shows only if the field has text; without it, the image
        // always shows.
        if (mHideImageWhenNoText) {
            mExtraImage.setVisibility(mEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mExtraImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHideImageWhenNoText(boolean hideImageWhenNoText) {
        // Only stores the flag; current visibility is updated on the next text change,
        // setExtraImage or showExtraImage call.
        mHideImageWhenNoText = hideImageWhenNoText;
    }

    @Override
    public void setOnEditTextWithExtrasListener(EditTextWithExtrasInterface.OnEditTextWithExtrasListener onEditTextWithExtrasListener) {
        mOnEditTextWithExtrasListener = onEditTextWithExtrasListener;
    }

    @Override
    public void setKeyboardListener(BaseProximaEditText.KeyboardListener keyboardListener) {
        mEditText.setKeyboardListener(keyboardListener);
    }

    @Override
    public void onFocusListener(View.OnFocusChangeListener onFocusChangeListener) {
        mEditText.setOnFocusChangeListener(onFocusChangeListener);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Besides the container, the listener is put on the inner field, so taps on the text field
        // reach it too.
        super.setOnClickListener(l);
        mEditText.setOnClickListener(l);
    }

}
