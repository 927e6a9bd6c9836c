/*
 * HorizontalScrollView whose user scrolling can be turned off. It applies a pending initial
 * horizontal offset once, after the next layout, and passes scroll changes to every registered
 * listener in the order they were added. Over-scroll effects are disabled.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollableScrollView extends HorizontalScrollView {

	private boolean mIsScrollable = true;

	private Integer mInitialScrollX;
	private List<OnScrollChangedListener> mOnScrollChangedListeners;

	public HorizontalScrollableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	public HorizontalScrollableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public HorizontalScrollableScrollView(Context context) {
		super(context);
		initView(null);
	}

	public void setInitialScrollX(int initialScrollX) {
		mInitialScrollX = initialScrollX;
	}

	private void initView(AttributeSet attrs) {
		setOverScrollMode(OVER_SCROLL_NEVER);
		mOnScrollChangedListeners = new ArrayList<OnScrollChangedListener>();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Scrolls after super.onLayout so the child's width is known, then clears the value so
		// later layouts keep the user's position.
		if (mInitialScrollX != null) {
			scrollTo(mInitialScrollX, 0);
			mInitialScrollX = null;
		}
	}

	public int getMaxScrollX() {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Child width minus own width; -1 when there is no child.
			return child.getWidth() - getWidth();
		}
		return -1;
	}

	public void setScrollable(boolean scrollable) {
		mIsScrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When disabled, touches are not intercepted, so they reach the children; exceptions from
		// super are swallowed and count as not intercepted.
		if (!mIsScrollable) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(event);
		}
		catch (Exception e) {

		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mIsScrollable) {
			try {
				return super.onTouchEvent(ev);
			}
			catch (Exception e) {

			}
			return true;
		}
		// Returns true either way, consuming the event even while scrolling is disabled.
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		for (OnScrollChangedListener listener : mOnScrollChangedListeners) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}

	}

	/**
	 * No removal; adding a listener twice makes it called twice.
	 */
	public void addOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
		mOnScrollChangedListeners.add(onScrollChangedListener);
	}
}
