/*
 * Banner that shows a running trial countdown while the business is in trial and push-to-pay is
 * enabled, and hides itself otherwise. Attaching to a window runs showIfNeeded, which starts one
 * TrialTillTimer whose ticks rewrite the text. Detaching, or a failed check, runs
 * stopTimerAndHide, which cancels and drops the timer so the next show builds a fresh one. Taps on
 * the banner or its buy button go to an optional Push2PayTimerListener. Subclasses replace the
 * layout and extend the view lookup through the protected inflate and findViews hooks, which run
 * during the base constructor.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.Push2PayBlockingStatusFragment.TrialTillTimer;
import net.quamera.business.fragments.Push2PayBlockingStatusFragment.TrialTillTimer.TrialTillTimerListener;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.views.ProximaView;

public class Push2PayTimerView extends LinearLayout {
    private TrialTillTimer mTrialTillTimer;
    private ProximaView mTextView;
    private Push2PayTimerListener mPush2PayTimerListener;
    /**
     * No method here sets this back to false, so once it is set, showIfNeeded keeps hiding this
     * view.
     */
    protected boolean mClosedManually;
    private View mBuyButton;

    public Push2PayTimerView(Context context) {
        super(context);
        init(null);
    }

    public Push2PayTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public Push2PayTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimerAndHide();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfNeeded();
    }

    /**
     * The order is required: confViews wires mBuyButton, which exists only after inflate and
     * findViews.
     */
    private void init(AttributeSet attrs) {
        inflate();
        findViews();
        confViews(attrs);
    }

    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_push_2_pay_timer, this, true);
    }

    protected void findViews() {
        mTextView = findViewById(R.id.push2PayTimerTextView);
        mBuyButton = findViewById(R.id.push2PayTimerBuyButton);
    }

    private void confViews(AttributeSet attrs) {
        setOnClickListener(mOnClickListener);
        mBuyButton.setOnClickListener(mOnClickListener);
    }

    public void setPush2PayTimerListener(Push2PayTimerListener push2PayTimerListener) {
        this.mPush2PayTimerListener = push2PayTimerListener;
    }

    /**
     * This method and stopTimerAndHide share the lock on this view, so creating and cancelling the
     * timer cannot interleave between threads.
     */
    public synchronized boolean showIfNeeded() {
        // All four checks must pass: not closed manually, business details present, status TRIAL
        // and push-to-pay enabled. If any check fails, the else branch hides the view and cancels
        // a running timer.
        if (!mClosedManually && QuameraApplication.getBusinessDetailsWithoutCheck() != null && BusinessStatus.TRIAL.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus()) && QuameraApplication.isPush2PayEnabled()) {
            setVisibility(VISIBLE);

            // The null check keeps repeated calls, such as a reattach, from starting a second
            // timer.
            if (mTrialTillTimer == null) {
                mTrialTillTimer = TrialTillTimer.createTimer(getContext(), mTrialTillTimerListener);
                mTrialTillTimer.start();
            }
            return true;
        } else {
            stopTimerAndHide();
            return false;
        }
    }

    public synchronized void stopTimerAndHide() {
        setVisibility(GONE);

        if (mTrialTillTimer != null) {
            mTrialTillTimer.cancel();
            // The field is cleared so that the next successful showIfNeeded creates and starts a
            // new timer.
            mTrialTillTimer = null;
        }
    }

    private TrialTillTimerListener mTrialTillTimerListener = new TrialTillTimerListener() {
        @Override
        public void onTickUpdate(String statusText) {
            // Each tick's status text is substituted into the localized trial-ends format string.
            mTextView.setText(String.format(getContext().getString(R.string.push_2_pay_trial_ends), statusText));
        }
    };

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPush2PayTimerListener != null) {
                mPush2PayTimerListener.onViewClicked();
            }
        }
    };

    public interface Push2PayTimerListener {
        public void onViewClicked();
    }
}
