/*
 * A ViewPager whose page swiping can be switched off. While swipeable is false, both touch hooks
 * report the event as unhandled, so the base class never receives it. Any exception thrown by the
 * base handling is caught and reported as unhandled.
 */
package pl.melraro.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager
{
	/**
	 * Starts true, so the pager swipes until setSwipeable(false) is called.
	 */
	private boolean mSwipeable = true;

	public SwipeableViewPager(final Context context)
	{
		super(context);
	}

	public SwipeableViewPager(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setSwipeable(final boolean swipeable)
	{
		this.mSwipeable = swipeable;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		Log.d(SwipeableViewPager.class.getSimpleName(), "onTouchEvent");
		if (mSwipeable)
		{
			try
			{
				return super.onTouchEvent(event);
			} catch (Exception e )
			{
				return false;
			}
		}

		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (mSwipeable)
		{
			try
			{
				return super.onInterceptTouchEvent(event);
			} catch (Exception e )
			{
				return false;
			}
		}

		return false;
	}
}
