/*
 * Forwards touches that reach this relative layout to its first child implementing
 * NestedScrollingChild, so a drag on the layout's own area scrolls that child. The child is found
 * once after inflation and kept in a field that onTouchEvent reads on each event.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.NestedScrollingChild;

public class LayoutWithNestedScrollableChild extends RelativeLayout {

    public LayoutWithNestedScrollableChild(Context context) {
        super(context);
    }

    public LayoutWithNestedScrollableChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutWithNestedScrollableChild(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LayoutWithNestedScrollableChild(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Stays null when no child implements NestedScrollingChild, or when children are added only
     * after inflation finishes.
     */
    View mViewToForwardTouchEvent;

    @Override
    public void onFinishInflate() {
        findViewToForwardTouchEvent();
    }

    private void findViewToForwardTouchEvent() {
        // Find first child that implements NestedScrollingChild
        // and forward touch events to that view.

        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof NestedScrollingChild) {
                mViewToForwardTouchEvent = getChildAt(i);
                break;
            }
        }
    }

    /**
     * Returns the child's own result, so the layout keeps receiving the rest of a gesture only if
     * the child consumed ACTION_DOWN. With no child found it returns false and consumes nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewToForwardTouchEvent != null) {
            boolean result = mViewToForwardTouchEvent.onTouchEvent(event);
            return result;
        }
        return false;
    }


}
