/*
 * A ViewPager whose height follows its first page and whose paging by swipe can be switched off.
 * onMeasure measures child 0 as a SchedulePageView and turns that view's getViewHeight into an
 * exact height before ViewPager lays out its pages. Both touch overrides read one flag, which
 * setSwipeEnabled may change at any time.
 */
package pl.melraro.calendar.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScheduleViewPager extends ViewPager {
    private boolean mSwipeEnabled;

    public ScheduleViewPager(Context context) {
        super(context);
        mSwipeEnabled = true;
    }

    public ScheduleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeEnabled = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only child 0 sets the size, and the cast throws ClassCastException if that child is not
        // a SchedulePageView.
        SchedulePageView view = (SchedulePageView) getChildAt(0);

        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(view.getMeasuredWidth(), view.getViewHeight());

            // Passing EXACTLY makes ViewPager measure every page at the first page's height
            // instead of the height the parent offered.
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getViewHeight(), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.mSwipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swiping off, this method and onInterceptTouchEvent both return false, so the pager
        // neither takes gestures from its children nor pages.
        if (mSwipeEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mSwipeEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }
}
