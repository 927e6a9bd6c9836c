/*
 * Compound button that inflates an icon and a label from a layout and implements Checkable, so its
 * drawable state includes the checked state for selectors to react to. The styled attributes
 * supply the starting icon and text. setChecked refreshes the drawable state only when the value
 * actually changes.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class IconButtonView extends LinearLayout implements Checkable {

    private ProximaView mTextView;
    private ImageView mImageView;

    public IconButtonView(Context context) {
        super(context);
        configureView(context, null);
    }

    public IconButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureView(context, attrs);
    }

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mIsChecked = false;

    protected void configureView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_icon_button, this, true);

        mTextView = (ProximaView) findViewById(R.id.txtText);
        mImageView = (ImageView) findViewById(R.id.imgIcon);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0);

        // Index 2 of the IconButton styleable is read as an image resource and index 3 as a
        // string; each is applied only when present, otherwise the layout's own content stays.
        if(typedArray.hasValue(2)) {
            mImageView.setImageResource(typedArray.getResourceId(2, 0));
        }

        if(typedArray.hasValue(3)) {
            mTextView.setText(typedArray.getString(3));
        }

        typedArray.recycle();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early on an unchanged value avoids a needless drawable refresh.
        if(mIsChecked == checked) {
            return;
        }

        mIsChecked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mIsChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so state_checked can be merged in without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    public void setImageResource(int resourceId) {
        mImageView.setImageResource(resourceId);
    }
}
