package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView to improve swiping in vertical list. Improvement describes in method onInterceptTouchEvent()
 */
public class HorizontalScrollInVerticalListImprovementRecyclerView extends RecyclerView {

    private VelocityTracker mVelocityTracker;

    public HorizontalScrollInVerticalListImprovementRecyclerView(Context context) {
        super(context);
        init();
    }

    public HorizontalScrollInVerticalListImprovementRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalScrollInVerticalListImprovementRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // One tracker is kept while the view is attached and reused across gestures.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(
            MotionEvent ev) {
        // This holds the pointer index; its id is used below to read that pointer's velocity.
        final int action = ev.getActionIndex();
        final int iAction = ev.getActionMasked();
        // Get the pointer ID
        int pointerId = ev.getPointerId(action);
        switch (iAction) {
            // Initial down, clearing previously tracked movement.
            case MotionEvent.ACTION_DOWN: {
                // The down event itself is not added, so velocity comes from MOVE events only.
                mVelocityTracker.clear();
                return super.onInterceptTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {
                // Add current event to velocity calculator.
                mVelocityTracker.addMovement(ev);
                // 1000 gives velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                // Getting current pointer velocities.
                float velocityX = mVelocityTracker.getXVelocity(pointerId);
                float velocityY = mVelocityTracker.getYVelocity(pointerId);

                // Intercept only when the movement is mostly vertical, so horizontal swipes reach the children.
                return (Math.abs(velocityX) < Math.abs(velocityY) && super.onInterceptTouchEvent(ev));
            }

            // All other actions.
            default: {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }
}
