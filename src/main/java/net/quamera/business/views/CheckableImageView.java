package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * Custom checkable image view.
 *
 */
public class CheckableImageView extends ImageView implements Checkable {

    private static final String TAG = CheckableImageView.class.getSimpleName();

    // nSTATICs
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public static interface OnCheckableImageViewChangeListener {

        void onCheckedChanged(CheckableImageView view, boolean isChecked);
    }

    // aATTRIBUTES

    private boolean mIsChecked = true;

    // if mToggleOnClick false then set checked=true and trigger toggle function on view (only if check==false)
    private boolean mToggleOnClick = true;
    /**
     * Called only when the checked state actually changes.
     */
    private OnCheckableImageViewChangeListener mOnCheckedChangeListener;

    // aLISTENERS

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick()");
            // With mToggleOnClick false, a click can only check the view; a checked view stays
            // checked.
            if (mToggleOnClick) {
                toggle(); // view toggle
            } else {
                // keep checked - toggle() - if view state check == false then change to true else nothing (still true)
                if (!mIsChecked) {
                    toggle();
                }
            }
        }
    };

    // cCONSTRUCTORS

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CheckableImageView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * mIsChecked starts true, so setChecked(false) below really changes the state and refreshes
     * drawables. The listener is not set yet, so no callback fires.
     */
    private void initView(AttributeSet attrs) {
        setOnClickListener(mOnClickListener);

        // checkable setup
        this.setClickable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(false);

        // initial state of checkable
        setChecked(false);
    }

    public boolean getToggleOnClick() {
        return mToggleOnClick;
    }

    /**
     * Change event onClick.
     *
     * @param toggleOnClick if true - view state is checked then view toggle state to false and backward.
     *                      If false - keep checked (only toggle if view state check == false)
     */
    public void setToggleOnClick(boolean toggleOnClick) {
        // Affects clicks only; toggle() and setChecked() ignore this flag.
        mToggleOnClick = toggleOnClick;
    }

    public void setOnCheckableChangeListener(OnCheckableImageViewChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setChecked(boolean checked) {
        // No-op when unchanged, so the listener and the redraw happen only on a real change.
        if (mIsChecked != checked) {
            Log.d(TAG, "setChecked(): " + checked);
            mIsChecked = checked;
            refreshDrawableState();

            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mIsChecked);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toggle() {
        // Flips unconditionally. Called directly, it can uncheck even when toggleOnClick is false.
        this.setChecked(!isChecked());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        Log.d(TAG, "onCreateDrawableState()");
        // The extra slot leaves room for mergeDrawableStates to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
