/*
 * Vertical NestedScrollView whose user scrolling can be turned off. A pending initial vertical
 * offset is applied after layout, once, or on every layout while forcing is on. One scroll
 * listener gets scroll changes, and one touch listener sees each touch before the scrollable
 * check.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ScrollableScrollView extends NestedScrollView {

	private boolean mIsScrollable = true;

	private Integer mInitialScrollY;

	private OnScrollChangedListener mOnScrollChangedListener;

	private OnTouchEventListener mOnTouchEventListener;

	/**
	 * When true, the initial offset is kept and reapplied after every layout.
	 */
	private boolean mForceScrollY;

	public ScrollableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public ScrollableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	public ScrollableScrollView(Context context) {
		super(context);
		initView(null);
	}

	public void setInitialScrollY(int initialScrollY) {
		mInitialScrollY = initialScrollY;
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

		if (mInitialScrollY != null) {
			scrollTo(0, mInitialScrollY);
			// Without forcing the value is cleared, so later layouts keep the user's position.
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
		if (mIsScrollable) {
			try {
				return super.onInterceptTouchEvent(ev);
			}
			catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mOnTouchEventListener != null) {
			// The listener's return value is ignored and cannot stop the event.
			mOnTouchEventListener.onTouchEvent(ev);
		}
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

	public int getMaxScrollY() {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			// Child height minus own height; -1 when there is no child.
			return child.getHeight() - getHeight();
		}
		return -1;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}

	}

	public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
		mOnTouchEventListener = onTouchEventListener;
	}

	public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
		mOnScrollChangedListener = onScrollChangedListener;
	}

	public interface OnTouchEventListener {
		boolean onTouchEvent(MotionEvent ev);
	}
}
