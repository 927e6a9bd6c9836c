/*
 * Horizontal scroll view that disables overscroll, can be switched off, applies a pending start
 * position once laid out, and fans scroll changes out to any number of listeners. It declines to
 * intercept touches while disabled or when a drag moves toward an edge it already sits at, leaving
 * those touches to child views. Exceptions thrown by the platform touch handling are swallowed.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollableScrollView extends HorizontalScrollView {
	private float mLastX;
	private boolean mIsScrollable = true;
	private Integer mInitialScrollX;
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
		mOnScrollChangedListeners = new ArrayList<OnScrollChangedListener>();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Applied after layout, when the child has a width to scroll across, then cleared so later
		// layouts do not jump back.
		if (mInitialScrollX != null) {
			scrollTo(mInitialScrollX, 0);
			mInitialScrollX = null;
		}
	}

	public int getMaxScrollX() {
		if (getChildCount() > 0) {
			return getChildAt(0).getWidth() - getWidth();
		}
		return -1;
	}

	public void setScrollable(boolean scrollable) {
		mIsScrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int maxScroll = (int) getChildAt(0).getMeasuredWidth() - getWidth();
		// A rise in x means a drag toward the start: at scrollX 0, moving from 300 to 320 gives
		// 300 - 320 < 0, so the event is not intercepted. Requires a child at index 0.
		if (mIsScrollable == false || (getScrollX() == 0 && mLastX - ev.getX() < 0) || (getScrollX() == maxScroll && mLastX - ev.getX() > 0)) {
			mLastX = ev.getX();
			return false;
		}
		mLastX = ev.getX();
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Exception exception) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, touches are consumed without scrolling.
		if (mIsScrollable == true) {
			try {
				return super.onTouchEvent(ev);
			} catch (Exception e) {
			}
		}
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollChangedListener listener : mOnScrollChangedListeners) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public void addOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListeners.add(listener);
	}
}
