/*
 * Wraps an inflated BaseProximaEditText, an AutoCompleteTextView subclass, in a RelativeLayout and
 * exposes it through EditTextInterface. The constructors inflate the child layout and then copy
 * the XML attributes onto the inner field, its root layout or this container. They also install an
 * internal focus listener and a text watcher. Most setters just forward to the inner field, and
 * some also apply to the container so that click, gravity, enabled and focus behaviour match.
 * mTextWatchers records the caller's watchers so they can be detached together, and the focus
 * callback reads mOnEditTextInterfaceListener whenever focus changes.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.R;

public class ProximaEditText extends RelativeLayout implements EditTextInterface {

    private BaseProximaEditText mEditText;
    /**
     * Watchers added through addTextChangedListener, kept so that removeAllTextWatchers can detach
     * them from the inner field.
     */
    private List<TextWatcher> mTextWatchers;
    /**
     * View with id rootLayout in the inflated layout; it receives the width, minimum width and
     * minimum height values.
     */
    private android.view.View mRootLayout;
    /**
     * Notified by the internal focus listener set in initView; null means no callback.
     */
    private OnEditTextInterfaceListener mOnEditTextInterfaceListener;


    public ProximaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ProximaEditText(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public ProximaEditText(Context context) {
        super(context);
        initView(null);
    }

    /**
     * initView calls this for android:background, so the resource lands on the inner field, and
     * passing 0 to super removes any background from this container.
     */
    public void setBackgroundResource(int resId) {
        mEditText.setBackgroundResource(resId);
        // the background is drawn by the inner edit text only
        super.setBackgroundResource(0);
    }

    /**
     * Order matters: the layout must be inflated and both children looked up before any attribute
     * is applied. The style's text appearance goes first so that the explicit text attributes read
     * afterwards override it.
     */
    private void initView(AttributeSet attrs) {
        mTextWatchers = new ArrayList<TextWatcher>();
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_proxima_font_edit_text, this, true);
        mRootLayout = findViewById(R.id.rootLayout);
        mEditText = (BaseProximaEditText) findViewById(R.id.baseProximaEditText);

        if (attrs != null) {
            mEditText.setTextAppearance(getContext(), attrs.getStyleAttribute());
        }


        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProximaEditText, 0, 0);

        if (a.hasValue(R.styleable.ProximaEditText_android_background)) {
            int id = a.getResourceId(R.styleable.ProximaEditText_android_background, 0);
            setBackgroundResource(id);
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_text)) {
            mEditText.setText(a.getString(R.styleable.ProximaEditText_android_text));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_textColor)) {
            mEditText.setTextColor(a.getColorStateList(R.styleable.ProximaEditText_android_textColor));
        }
        // Runs even when textStyle is absent, so the inner field always gets at least
        // Typeface.NORMAL.
        int textStyle = a.getInt(R.styleable.ProximaEditText_android_textStyle, android.graphics.Typeface.NORMAL);
        setTextStyle(textStyle);
        if (a.hasValue(R.styleable.ProximaEditText_android_hint)) {
            mEditText.setHint(a.getString(R.styleable.ProximaEditText_android_hint));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_textColorHint)) {
            mEditText.setHintTextColor(a.getColorStateList(R.styleable.ProximaEditText_android_textColorHint));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_inputType)) {
            mEditText.setInputType(a.getInt(R.styleable.ProximaEditText_android_inputType, InputType.TYPE_NULL));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_layout_width)) {
            // getLayoutDimension gives a pixel size, -1 for match_parent or -2 for wrap_content.
            // The != 0 check skips a "0dp" width and leaves the inner widths from the layout file;
            // for example match_parent passes -1 to setWidth for both inner views.
            if (a.getLayoutDimension(R.styleable.ProximaEditText_android_layout_width, 0) != 0) {
                setWidth(a.getLayoutDimension(R.styleable.ProximaEditText_android_layout_width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_minWidth)) {
            // The same minimum width goes to this container, the inner field and the root, so none
            // of them can be measured narrower than the others.
            setMinimumWidth(a.getDimensionPixelSize(R.styleable.ProximaEditText_android_minWidth, 0));
            mEditText.setMinimumWidth(a.getDimensionPixelSize(R.styleable.ProximaEditText_android_minWidth, 0));
            mRootLayout.setMinimumWidth(a.getDimensionPixelSize(R.styleable.ProximaEditText_android_minWidth, 0));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_minHeight)) {
            mRootLayout.setMinimumHeight(a.getDimensionPixelSize(R.styleable.ProximaEditText_android_minHeight, 0));
        }
        int paddingLeft = a.getDimensionPixelSize(R.styleable.ProximaEditText_android_paddingLeft, 0);
        int paddingRight = a.getDimensionPixelSize(R.styleable.ProximaEditText_android_paddingRight, 0);

        // android:padding overrides the separate left and right values.
        if (a.hasValue(R.styleable.ProximaEditText_android_padding)) {
            paddingLeft = a.getDimensionPixelSize(R.styleable.ProximaEditText_android_padding, 0);
            paddingRight = a.getDimensionPixelSize(R.styleable.ProximaEditText_android_padding, 0);
        }

        // Horizontal padding moves onto the inner field while vertical padding stays on this
        // container. For example, padding 12px gives the inner field 12px left and right and this
        // layout 0 left and right.
        mEditText.setPadding(paddingLeft, mEditText.getPaddingTop(),
                paddingRight, mEditText.getPaddingBottom());
        setPadding(0, getPaddingTop(),
                0, getPaddingBottom());
        if (a.hasValue(R.styleable.ProximaEditText_android_minLines)) {
            // The fallback of 1 here and on maxLength is never used, because the hasValue check
            // guards both reads.
            setMinLines(a.getInt(R.styleable.ProximaEditText_android_minLines, 1));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_maxLength)) {
            setMaxLength(a.getInt(R.styleable.ProximaEditText_android_maxLength, 1));
        }

        if (a.hasValue(R.styleable.ProximaEditText_android_dropDownHeight)) {
            mEditText.setDropDownHeight(a.getDimensionPixelSize(R.styleable.ProximaEditText_android_dropDownHeight, 0));
        }

        Drawable drawableRight = null;
        Drawable drawableLeft = null;

        if (a.hasValue(R.styleable.ProximaEditText_android_drawableRight)) {
            drawableRight = a.getDrawable(R.styleable.ProximaEditText_android_drawableRight);
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_drawableLeft)) {
            drawableLeft = a.getDrawable(R.styleable.ProximaEditText_android_drawableLeft);
        }
        // Always called, so any left or right side that is not set, and both top and bottom, are
        // reset to null on the inner field.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);

        if (a.hasValue(R.styleable.ProximaEditText_android_drawablePadding)) {
            mEditText.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.ProximaEditText_android_drawablePadding, 0));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_focusable)) {
            mEditText.setFocusable(a.getBoolean(R.styleable.ProximaEditText_android_focusable, false));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_gravity)) {
            // Goes through the override below, so both the container and the text get the gravity.
            setGravity(a.getInt(R.styleable.ProximaEditText_android_gravity, Gravity.NO_GRAVITY));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_imeOptions)) {
            mEditText.setImeOptions(a.getInt(R.styleable.ProximaEditText_android_imeOptions, 0));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_nextFocusForward)) {
            mEditText.setNextFocusForwardId(a.getResourceId(R.styleable.ProximaEditText_android_nextFocusForward, 0));
        }
        if (a.hasValue(R.styleable.ProximaEditText_android_scrollHorizontally)) {
            // The override already forwards to the inner field. When false, it also lifts maxLines
            // to Integer.MAX_VALUE so text wraps onto as many lines as needed.
            setHorizontallyScrolling(a.getBoolean(R.styleable.ProximaEditText_android_scrollHorizontally, false));
            mEditText.setHorizontallyScrolling(a.getBoolean(R.styleable.ProximaEditText_android_scrollHorizontally, false));
        }
        // Must come after every read from the array, because the TypedArray cannot be used once
        // recycled.
        a.recycle();

        // Replaced entirely if a caller uses setOnFocusChangeListener below, which then stops both
        // the interface callback and the selected-state update.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnEditTextInterfaceListener != null) {
                    mOnEditTextInterfaceListener.onFocusChanged(hasFocus);
                }
                // Setting this layout as selected also marks its children, so selector drawables
                // follow the field's focus.
                setSelected(hasFocus);
            }
        });
        // Added directly rather than through addTextChangedListener, so it is not in mTextWatchers
        // and survives removeAllTextWatchers.
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // re-measure the edit text after each text change
                mEditText.requestLayout();
            }
        });

    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Recorded first so that removeAllTextWatchers can later find it.
        mTextWatchers.add(watcher);
        mEditText.addTextChangedListener(watcher);
    }

    @Override
    public void removeAllTextWatchers() {
        if (mTextWatchers != null) {
            for (TextWatcher watcher : mTextWatchers) {
                mEditText.removeTextChangedListener(watcher);
            }
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // Only detaches the watcher from the inner field; mTextWatchers is not changed.
        mEditText.removeTextChangedListener(watcher);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mEditText.setOnFocusChangeListener(l);
    }

    @Override
    public String getText() {
        // Leading and trailing whitespace is dropped, so "  ab " returns "ab"; getTextNoTrim keeps
        // it.
        return mEditText.getText().toString().trim();
    }

    /**
     * Sometimes we need complete text and not trimmed version
     *
     */
    public String getTextNoTrim() {
        return mEditText.getText().toString();
    }

    @Override
    public void setText(String text) {
        mEditText.setText(text);
        // Asks for a new measure right away, in addition to the one the internal watcher requests
        // after the change.
        mEditText.requestLayout();
    }

    @Override
    public void setText(Spanned text) {
        mEditText.setText(text);
        mEditText.requestLayout();
    }

    @Override
    public void hideLabel() {
        //do nothing for now
    }

    @Override
    public void setLabel(Spanned label) {
        //do nothing for now
    }

    public void setTextSize(float size) {
        // The size is taken in pixels, not sp, so 32f means 32 px whatever the font scale.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setText(String text, boolean isObfuscated) {
        // Unlike the other setText overloads, no layout request follows here; the internal watcher
        // still requests one after the change.
        mEditText.setText(text);
    }

    public void setSelection(int start) {
        // The index must lie within the current text length, or EditText throws
        // IndexOutOfBoundsException.
        mEditText.setSelection(start);
    }

    @Override
    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    @Override
    public void setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
    }

    public void setHintTextColor(ColorStateList colors) {
        mEditText.setHintTextColor(colors);
    }

    public void setHorizontallyScrolling(boolean allowScroll) {
        mEditText.setHorizontallyScrolling(allowScroll);
        if (!allowScroll) {
            // With horizontal scrolling off, the maximum line count is lifted so long text wraps
            // instead of being cut off.
            mEditText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    public void setTextColor(int color) {
        mEditText.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        mEditText.setTextColor(colors);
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
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        mEditText.setAdapter(adapter);
    }

    @Override
    public void setAutocompleteThreshold(int threshold) {
        mEditText.setThreshold(threshold);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Touch-mode focusability is set too, so a tap can focus the field and not only keyboard
        // navigation.
        mEditText.setFocusable(focusable);
        mEditText.setFocusableInTouchMode(focusable);
    }

    public void setWidth(int width) {
        // Both children were inflated into this layout, so their layout params exist. The new
        // width applies at the next layout pass, since no layout is requested here.
        mEditText.getLayoutParams().width = width;
        mRootLayout.getLayoutParams().width = width;
    }

    @Override
    public void setDropDownHeight(int height) {
        mEditText.setDropDownHeight(height);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mEditText.setOnItemClickListener(listener);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // Only the root layout gets the minimum; super is not called, so this container's own
        // minimum height stays as it is.
        mRootLayout.setMinimumHeight(minHeight);

    }

    @Override
    public AutoCompleteTextView getEditText() {
        // Returns the live inner view, so any change made to it acts on this control directly.
        return mEditText;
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

    @Override
    public void setOnEditTextInterfaceListener(OnEditTextInterfaceListener listener) {
        mOnEditTextInterfaceListener = listener;

    }

    @Override
    public void setNextFocusDownId(int nextId) {
        mEditText.setNextFocusDownId(nextId);
    }

    @Override
    public void setMaxLength(int number) {

        // Replaces any LengthFilter, however many there are, with a single new one and keeps the
        // other filters in order. For example, [AllCaps, LengthFilter(10)] with 20 becomes
        // [AllCaps, LengthFilter(20)], and an empty array becomes [LengthFilter(20)].
        if (mEditText.getFilters() != null) {
            int i;

            // count filters other than LengthFilter
            int filtersToChange = 0;
            for (i = 0; i < mEditText.getFilters().length; i++) {
                if (!(mEditText.getFilters()[i] instanceof InputFilter.LengthFilter)) {
                    filtersToChange++;
                }
            }

            // create new empty array
            InputFilter[] newTempFilters = new InputFilter[filtersToChange + 1];

            // reassign non LengthFilter filters

            int tempFilterCount = 0;
            for (i = 0; i < mEditText.getFilters().length; i++) {
                if (!(mEditText.getFilters()[i] instanceof InputFilter.LengthFilter)) {
                    newTempFilters[tempFilterCount] = mEditText.getFilters()[i];
                    tempFilterCount++;
                }
            }

            // add wanted filter
            newTempFilters[tempFilterCount] = new InputFilter.LengthFilter(number);

            // assign new filters
            mEditText.setFilters(newTempFilters);

        }

    }

    @Override
    public void setMinLines(int minines) {
        mEditText.setMinLines(minines);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        mEditText.setImeOptions(imeOptions);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        mEditText.setOnEditorActionListener(l);
    }

    @Override
    public boolean setFocus() {
        return mEditText.requestFocus();
    }

    @Override
    public void setGravity(int gravity) {
        // The container positions the inner field and the inner field positions its text, so both
        // need the gravity.
        super.setGravity(gravity);
        mEditText.setGravity(gravity);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        // Set on both views because the inner field takes touches inside its bounds.
        super.setOnClickListener(clickListener);
        mEditText.setOnClickListener(clickListener);
    }

    @Override
    public void setKeyboardListener(BaseProximaEditText.KeyboardListener keyboardListener) {
        mEditText.setKeyboardListener(keyboardListener);
    }

    public void setKeyListener(KeyListener keyListener) {
        mEditText.setKeyListener(keyListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both views change together, so the container's state drawables match the field.
        mEditText.setEnabled(enabled);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        if (singleLine) {
            // The key listener is removed only when switching to single line; passing false leaves
            // the current listener in place.
            mEditText.setKeyListener(null);
        }
        mEditText.setSingleLine(singleLine);
    }

    public void setTextStyle(int textStyle) {

        mEditText.setTextStyle(textStyle);

    }

    public void setMovementMethod(MovementMethod movementMethod){
        mEditText.setMovementMethod(movementMethod);
    }
}
