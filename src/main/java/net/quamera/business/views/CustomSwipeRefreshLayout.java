/*
 * A pull-to-refresh container that ignores horizontal drags, so swipeable children such as pagers
 * or horizontal lists keep their gestures. It records the x position on touch down and checks each
 * move against the system touch slop. Only a drag past that distance stops the refresh gesture
 * from intercepting.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * X coordinate of the last ACTION_DOWN. Moves are not written back here, so the distance is
     * always measured from where the finger first touched.
     */
    private float mPrevX;

    private final int mTouchSlop;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled for screen density, so the threshold is the same physical distance on every
        // device.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                // Only the horizontal offset is checked. For example, with a slop of 24 px, a 30
                // px sideways drag returns false even if the finger also moved down. A 10 px
                // sideways drag falls through to the normal refresh handling.
                float xDiff = Math.abs(eventX - mPrevX);

                // Horizontal drags are left to the children instead of starting a refresh
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }

}
