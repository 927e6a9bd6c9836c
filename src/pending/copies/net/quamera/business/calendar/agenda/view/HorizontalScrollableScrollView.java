/*
 * Horizontal scroll view that can be locked, applies a pending initial X offset once after layout,
 * reports its maximum scroll offset, and passes each scroll change to every listener added.
 * Locking is done in the touch handlers, so scrolling done in code with scrollTo is still possible
 * while locked. Listeners are called in the order they were added.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollableScrollView extends HorizontalScrollView {

    /**
     * Null means no pending offset; a value is used on the next layout, then cleared.
     */
    private Integer mInitialScrollX;
    private boolean mIsScrollable = true;
    private List<OnScrollChangedListener> mOnScrollChangedListeners;


    public HorizontalScrollableScrollView(Context context) {
        super(context);
        initView(null);
    }

    public HorizontalScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HorizontalScrollableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void setInitialScrollX(int scrollX) {
        mInitialScrollX = scrollX;
    }

    private void initView(AttributeSet attrs) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Every constructor runs this, so the listener list exists before any listener is added or
        // any scroll is reported.
        mOnScrollChangedListeners = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mInitialScrollX != null) {
            // Applied after super.onLayout, once the child has its size, and cleared so later
            // layouts do not jump back to this offset.
            scrollTo(mInitialScrollX, 0);
            mInitialScrollX = null;
        }
    }

    /**
     * Child width minus own width: a child 1200 wide in a 400 wide view gives 800; -1 when there
     * is no child.
     */
    public int getMaxScrollX() {
        if (getChildCount() > 0) {
            return getChildAt(0).getWidth() - getWidth();
        } else {
            return -1;
        }
    }

    public void setScrollable(boolean scrollable) {
        mIsScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsScrollable) {
            // Not intercepting while locked lets child views receive the touches; exceptions from
            // the default handling are swallowed and treated as not intercepting.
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
        if (!mIsScrollable) {
            // While locked, touches are consumed but do not scroll; an exception from the default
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

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener mOnScrollChangedListener : mOnScrollChangedListeners) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void addOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListeners.add(onScrollChangedListener);
    }
}
