package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Custom checkable image view.
 *
 */
public class CheckableImageButtonView extends ImageButtonView implements Checkable {

    // nSTATICs

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    // aATTRIBUTES

    private boolean mIsChecked = true;
    /**
     * When true, clicks no longer toggle the button, but setChecked and toggle still change it.
     */
    private boolean mCheckableDisabled;
    /**
     * When true, toggle can only go from unchecked to checked, so a checked button stays checked.
     */
    private boolean mNotUncheckable;
    private OnCheckableImageButtonChangeListener mOnCheckedChangeListener;

    // aLISTENERS

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only clicks honour the disabled flag; programmatic changes still go through.
            if (!mCheckableDisabled) {
                toggle(); // view toggle
            }
        }
    };

    // cCONSTRUCTORS

    public CheckableImageButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public CheckableImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CheckableImageButtonView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * mIsChecked starts true, so setChecked(false) below is a real change and refreshes the
     * drawable state. No listener is set yet, so nothing is notified.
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

    public void setOnCheckableImageButtonChangeListener(OnCheckableImageButtonChangeListener onCheckedChangeListener) {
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
        // Does nothing when the state is unchanged, so the listener fires only on a real change.
        if (mIsChecked != checked) {
            setCheckedForced(checked);
        }
    }

    /**
     * Always refreshes and notifies, even when the state is already the requested one.
     */
    public void setCheckedForced(boolean checked) {
        mIsChecked = checked;
        refreshDrawableState();

        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mIsChecked);
        }
    }

    /**
     * Changes the state without calling the listener. Use this when the caller already knows the
     * new state.
     */
    public void setCheckedWithoutNotify(boolean checked) {
        if (mIsChecked != checked) {
            mIsChecked = checked;
            refreshDrawableState();
        }
    }

    public void setCheckableEnabled(boolean enabled) {
        mCheckableDisabled = !enabled;
    }

    public void setNotUncheckable(boolean notUncheckable) {
        mNotUncheckable = notUncheckable;
    }

    /**
     * Goes through setChecked, so the listener is notified whenever the state actually flips.
     */
    @Override
    public void toggle() {
        // when not uncheckable, a checked button stays checked
        if (!mNotUncheckable || !isChecked()) {
            this.setChecked(!isChecked());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Interface definition for a callback to be invoked when the checked state
     * of a compound button changed.
     */
    public interface OnCheckableImageButtonChangeListener {

        /**
         * Called when the checked state of a compound button has changed.
         *
         * @param buttonView The compound button view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(CheckableImageButtonView buttonView, boolean isChecked);
    }
}
