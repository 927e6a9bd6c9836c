/*
 * A ViewPager whose height follows its first page and whose swiping can be switched off. When
 * swiping is off, pages change only through code.
 */
package net.quamera.business.calendar.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScheduleViewPager extends ViewPager {
    private boolean mSwipeEnabled = true;

    public ScheduleViewPager(Context context) {
        super(context);
    }

    public ScheduleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the first child is a SchedulePageView, it is measured first and its getViewHeight
        // becomes an EXACTLY height spec. The pager then wraps that page instead of filling its
        // parent. Any other first child leaves the specs as given.
        if (getChildAt(0) instanceof SchedulePageView) {
            SchedulePageView firstChild = (SchedulePageView) getChildAt(0);

            firstChild.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(firstChild.getMeasuredWidth(), firstChild.getViewHeight());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(firstChild.getViewHeight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.mSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    /**
     * With swiping off, touches are neither consumed nor intercepted, so they reach the pages'
     * children and go back up to the parents.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mSwipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.mSwipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }
}
