/*
 * Clickable, focusable horizontal row of an icon and a label, inflated from a layout and
 * configured from styled attributes at construction. initView sets the base flags, inflates the
 * layout, looks up the two children and only then reads the attributes, which need those children
 * to exist. The public setters change the icon or text afterwards, and subclasses reach the
 * children through the protected getters.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class ImageButtonView extends LinearLayout {

    private static final String TAG = ImageButtonView.class.getSimpleName();

    private ImageView mImageView;
    private ProximaView mTextView;

    public ImageButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public ImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ImageButtonView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        initBase();
        LayoutInflater.from(getContext()).inflate(R.layout.view_checkable_icon_button, this, true);

        findViews();

        confViews(attrs);
    }

    private void initBase() {
        setClickable(true);
        setFocusable(true);
        // Focusable by keyboard but not on touch, so a tap clicks without first taking focus.
        setFocusableInTouchMode(false);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void findViews() {
        mImageView = findViewById(R.id.checkableButtonIcon);
        mTextView = findViewById(R.id.checkableButtonText);
    }

    private void confViews(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageButtonView, 0, 0);

        // A resource id of 0 means the attribute is absent, so the icon from the layout is left as
        // is.
        int iconResourceId = typedArray.getResourceId(2, 0);

        if (iconResourceId != 0) {
            setImageResource(iconResourceId);
        }

        // The text is set even when the attribute is missing, in which case getString gives null.
        mTextView.setText(typedArray.getString(3));

        int textAppearanceId = typedArray.getResourceId(4, 0);

        if (textAppearanceId != 0) {
            // The appearance is applied first, so a colour given at index 5, set just after,
            // overrides its text colour.
            mTextView.setTextAppearance(getContext(), textAppearanceId);
        }

        if (typedArray.hasValue(5)) {
            int textColor = typedArray.getColor(5, 0xFF000000);
            mTextView.setTextColor(textColor);
        }

        // With no value at index 0, the row's content is centred.
        setGravity(typedArray.getInt(0, Gravity.CENTER));

        // The value at index 1 becomes the icon's right margin; the other margins keep the values
        // from the layout.
        if (typedArray.hasValue(1)) {
            int textMargin = typedArray.getDimensionPixelOffset(1, 0);

            LinearLayout.LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, textMargin, layoutParams.bottomMargin);
        }

        typedArray.recycle();
    }

    public void setImageResource(int iconResourceId) {
        mImageView.setImageResource(iconResourceId);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setText(Spanned text) {
        mTextView.setText(text);
    }

    public void setText(int text) {
        mTextView.setText(text);
    }

    protected ProximaView getTextView() {
        return mTextView;
    }

    protected ImageView getImageView() {
        return mImageView;
    }
}
