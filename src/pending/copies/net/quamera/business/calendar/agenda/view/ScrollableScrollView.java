/*
 * Vertical NestedScrollView that can be locked, applies a pending initial Y offset after layout,
 * reports its maximum scroll offset, and tells a single touch listener and a single scroll
 * listener about events. With the force flag set, the pending offset is kept and applied again on
 * every layout. Locking is done in the touch handlers, so scrollTo still works while locked.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ScrollableScrollView extends NestedScrollView {

    private Integer mInitialScrollY;
    /**
     * When true, the initial Y offset is not cleared after use, so each layout scrolls back to it.
     */
    private boolean mForceScrollY;
    private boolean mIsScrollable = true;

    private OnTouchEventListener mOnTouchEventListener;
    private OnScrollChangedListener mOnScrollChangedListener;

    public ScrollableScrollView(Context context) {
        super(context);
        initView(null);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void setInitialScrollY(int scrollY) {
        mInitialScrollY = scrollY;
    }

    public void shouldForceScrollY(boolean forceScrollY) {
        mForceScrollY = forceScrollY;
    }

    public void setScrollable(boolean scrollable) {
        mIsScrollable = scrollable;
    }

    private void initView(AttributeSet attrs) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Applied after super.onLayout, once the child has its size; for example, with forcing off
        // an offset of 300 is applied once and then dropped.
        if (mInitialScrollY != null) {
            scrollTo(0, mInitialScrollY);
            if (!mForceScrollY) {
                mInitialScrollY = null;
            }
        }
    }

    public boolean isScrollable() {
        return mIsScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsScrollable) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener sees every touch delivered here, including while locked and before the
        // default handling; its return value is ignored.
        if (mOnTouchEventListener != null) {
            mOnTouchEventListener.onTouchEvent(ev);
        }
        if (!mIsScrollable) {
            // While locked, touches are consumed without scrolling; an exception from the default
            // handling is also reported as consumed.
            return true;
        } else {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return true;
            }
        }
    }

    /**
     * Child height minus own height, for example 2000 - 800 = 1200; -1 when there is no child.
     */
    public int getMaxScrollY() {
        if (getChildCount() > 0) {
            return getChildAt(0).getHeight() - getHeight();
        } else {
            return -1;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one scroll listener is kept; the setter replaces the previous one.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        mOnTouchEventListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    public interface OnTouchEventListener {

        public boolean onTouchEvent(MotionEvent event);
    }
}
