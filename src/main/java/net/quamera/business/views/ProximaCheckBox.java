/*
 * Composite row view that inflates a layout with a check box, a main label and a sub label, and
 * passes the usual check box calls through to those inner widgets. Every constructor takes the
 * same path: inflate and look up the children, then apply any XML attributes and make a tap
 * anywhere on the row toggle the box. The listener passed to setOnCheckedChangeListener is also
 * kept in a field, so that setCheckedWithoutNotify can detach it and reattach it around a silent
 * state change. Background colour, padding and minimum height calls go to the inflated root child,
 * not to this outer layout.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class ProximaCheckBox extends LinearLayout {
    private View mRootLayout;
    private CheckBox mCheckBox;
    private ProximaView mTextView;
    private ProximaView mSubTextView;
    /**
     * Null until setOnCheckedChangeListener is called, and restored as-is by
     * setCheckedWithoutNotify, so that method reattaches null when no listener was ever given.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public ProximaCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ProximaCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProximaCheckBox(Context context) {
        super(context);
        init(null);
    }

    /**
     * findViews must run first, because confViews writes to the children it looks up.
     */
    private void init(AttributeSet attrs) {
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        // With attachToRoot set to true the inflated children are added under this LinearLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_proxima_checkbox, this, true);
        mRootLayout = findViewById(pl.melraro.calendar.R.id.rootLayout);
        mCheckBox = findViewById(R.id.checkBox);
        mTextView = findViewById(R.id.text);
        mSubTextView = findViewById(R.id.subText);
    }

    private void confViews(AttributeSet attrs) {
        if (attrs != null) {
            // The styleable indices are read as follows: 2 sets the main text, 3 the sub text
            // (through setSubText, so it also becomes visible), 0 the main text colour and 1 the
            // initial checked state. Each value is applied only when hasValue reports it, so the
            // fallback defaults are never used.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProximaCheckBox, 0, 0);
            if (attributes.hasValue(2)) {
                mTextView.setText(attributes.getString(2));
            }
            if (attributes.hasValue(3)) {
                setSubText(attributes.getString(3));
            }
            if (attributes.hasValue(0)) {
                mTextView.setTextColor(attributes.getColor(0, 0));
            }
            if (attributes.hasValue(1)) {
                // This runs while the view is being built, before any caller could register a
                // listener, so no checked-change callback fires for the XML state.
                mCheckBox.setChecked(attributes.getBoolean(1, false));
            }

            // The TypedArray must not be read after it is recycled.
            attributes.recycle();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling goes through the check box itself, so a registered listener fires just
                // as it does for a direct tap on the box.
                mCheckBox.toggle();
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
    }

    public void setBackGroundResource(int resid) {
        mRootLayout.setBackgroundResource(resid);
    }

    public void setRootPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
    }

    public void clearMinHeight() {
        // A minimum of zero lets the root shrink to the height of its content.
        mRootLayout.setMinimumHeight(0);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setText(int resId) {
        mTextView.setText(resId);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setSubText(int resId) {
        // Visibility is forced to VISIBLE each time a sub text is set. No method in this class
        // sets it back to GONE.
        mSubTextView.setVisibility(VISIBLE);
        mSubTextView.setText(resId);
    }

    public void setSubText(CharSequence text) {
        mSubTextView.setVisibility(VISIBLE);
        mSubTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setCheckedWithoutNotify(boolean checked) {
        // The listener is removed before the change and restored after it, so the state updates
        // without a callback. For example, if the box is unchecked and this is called with true,
        // the box becomes checked and the listener is not called.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(checked);
        mCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    public void setTextStyle(int styleResId){
        mTextView.setTextAppearance(getContext(), styleResId);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The tag is copied to the check box so that a listener, which receives the
        // CompoundButton, can read the same tag from it.
        mCheckBox.setTag(tag);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A parent's enabled state does not pass to its children in Android, so the inner box is
        // disabled explicitly to stop it taking taps on its own.
        mCheckBox.setEnabled(enabled);
    }
}
