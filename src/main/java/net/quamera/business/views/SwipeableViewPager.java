package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

	private boolean mSwipeable = true;

	public SwipeableViewPager(Context context) {
		super(context);
	}

	public SwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets if this view pager is swipeable. If is set to true user can move scroll. Otherwise is disabled.
	 * Default is true.
	 * @param swipeable flag set to true if view pager should be swipeable
	 */
	public void setSwipeable(boolean swipeable) {
		mSwipeable = swipeable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When not swipeable, super is skipped and false is returned, so the pager neither
		// consumes touches nor intercepts them from its children.
		return mSwipeable && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mSwipeable && super.onInterceptTouchEvent(ev);
	}
}
