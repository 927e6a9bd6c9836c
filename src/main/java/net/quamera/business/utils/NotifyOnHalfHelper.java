/*
 * Watches how much of one view is on screen at each scroll event of its view tree and, when that
 * share crosses one half, animates a named float property of a second view. The constructor
 * registers the scroll listener. onScrollChanged measures the local and global visible rectangles
 * and updates mShowed, mVisiblePart and mFromTop, then calls onViewShowing or onViewHiding to
 * animate the property toward 1 or 0. Both animations share mAnimator, so a reversal mid-way
 * restarts from the current value. stopNotify unregisters the listener and sets a flag that makes
 * later callbacks return at once.
 */
package net.quamera.business.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import net.quamera.business.lib.utils.StringJavaUtils;

public class NotifyOnHalfHelper implements ViewTreeObserver.OnScrollChangedListener {
    private View mObservedView;
    private View mViewToNotify;
    private String mMethodToChange;
    private boolean mShowed;
    private Rect mVisibleRect = new Rect();
    private Rect mGlobalRect = new Rect();
    private ObjectAnimator mAnimator;
    private boolean mRemoved;
    private double mVisiblePart = 0.0;
    private Boolean mFromTop;
    private TimeInterpolator mTimeInterpolator = new DecelerateInterpolator();

    public NotifyOnHalfHelper(View observedView, View viewToNotify, String methodToChange) {
        mObservedView = observedView;
        mViewToNotify = viewToNotify;
        mMethodToChange = methodToChange;
        mObservedView.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    public boolean isViewShowed() {
        return mShowed;
    }

    public void setViewShowed(boolean showed) {
        mShowed = showed;
    }

    public boolean isAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    public double getVisiblePart() {
        return mVisiblePart;
    }

    public Boolean isFromTop() {
        return mFromTop;
    }

    public void stopNotify() {
        mObservedView.getViewTreeObserver().removeOnScrollChangedListener(this);
        mRemoved = true;
    }

    @Override
    public void onScrollChanged() {
        if (mRemoved) {
            return;
        }
        mObservedView.getLocalVisibleRect(mVisibleRect);
        mObservedView.getGlobalVisibleRect(mGlobalRect);

        if (mViewToNotify == null || StringJavaUtils.isNullOrEmpty(mMethodToChange)) {
            return;
        }

        // Any of these counts as hidden: not visible or not shown, a visible top outside
        // 0..height, or local and global rectangles sharing a top or bottom coordinate. State is
        // reset and the hide animation runs only if the view was marked shown.
        if (mObservedView.getVisibility() != View.VISIBLE || !mObservedView.isShown() || mVisibleRect.top < 0 || mVisibleRect.top > mObservedView.getHeight() || mVisibleRect.top == mGlobalRect.top || mVisibleRect.bottom == mGlobalRect.bottom) {
            if (mShowed) {
                mVisiblePart = 0.0;
                mFromTop = null;
                mShowed = false;
                onViewHiding();
            }
            return;
        }

        // Fraction of the height on screen, e.g. 250 of 400 px gives 0.625, which is above 0.5 and
        // marks the view shown.
        mVisiblePart = (double) mVisibleRect.height() / mObservedView.getHeight();

        // Both comparisons are strict, so a share of exactly 0.5 changes nothing.
        if (!mShowed && mVisiblePart > 0.5) {
            // True when the visible part starts at the view's top edge.
            mFromTop = mVisibleRect.top == 0;
            mShowed = true;
            onViewShowing();
        } else if (mShowed && mVisiblePart < 0.5) {
            mFromTop = mVisibleRect.top == 0;
            mShowed = false;
            onViewHiding();
        }
    }

    private void onViewShowing() {
        if (mAnimator != null && mAnimator.isRunning()) {
            // Read before end(), because end() jumps the animation to its final value; the new
            // animation continues from where the old one was.
            float value = (float) mAnimator.getAnimatedValue();
            mAnimator.end();
            mAnimator = ObjectAnimator.ofFloat(mViewToNotify, mMethodToChange, value, 1f);
        } else {
            // mMethodToChange is a property name, so ObjectAnimator drives the matching float
            // setter on mViewToNotify, here from 0 to 1 over the 1000 ms set below with
            // deceleration.
            mAnimator = ObjectAnimator.ofFloat(mViewToNotify, mMethodToChange, 0f, 1f);
        }
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(mTimeInterpolator);
        mAnimator.start();
    }

    private void onViewHiding() {
        if (mAnimator != null && mAnimator.isRunning()) {
            float value = (float) mAnimator.getAnimatedValue();
            mAnimator.end();
            mAnimator = ObjectAnimator.ofFloat(mViewToNotify, mMethodToChange, value, 0f);
        } else {
            // Full hide from 1 to 0, mirroring the full show in onViewShowing.
            mAnimator = ObjectAnimator.ofFloat(mViewToNotify, mMethodToChange, 1f, 0f);
        }
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(mTimeInterpolator);
        mAnimator.start();
    }
}
