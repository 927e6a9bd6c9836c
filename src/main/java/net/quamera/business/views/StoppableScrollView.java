/*
 * A ScrollView whose scrolling can be switched off. While it is off, the view neither intercepts
 * nor handles touches, so they stay with its children.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class StoppableScrollView extends ScrollView {
    private boolean mDisableScrolling = false;

    public StoppableScrollView(Context context) {
        super(context);
    }

    public StoppableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoppableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollEnabled(boolean enabled) {
        mDisableScrolling = !enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDisableScrolling) {
            // Returning false from both hooks means the scroll view never claims a drag. Scrolling
            // starts enabled because the flag starts false.
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDisableScrolling) {
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
