/*
 * A ViewPager whose paging can be switched off. While swipeable is false it neither handles nor
 * intercepts touches, which leaves them to its children.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {


  /**
   * Starts true, so the pager behaves normally until setSwipeable(false) is called.
   */
  private boolean mSwipeable = true;

  public SwipeableViewPager(Context context) {
    super(context);
  }

  public SwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSwipeable(boolean swipeable) {
    mSwipeable = swipeable;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (mSwipeable) {
      try {
        return super.onTouchEvent(event);
      } catch (Exception ex) {
        // exceptions from ViewPager touch handling are swallowed
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (mSwipeable) {
      try {
        return super.onInterceptTouchEvent(event);
      } catch (Exception ex) {
        // exceptions from ViewPager touch handling are swallowed
        return false;
      }
    } else {
      // Because it does not intercept, child views receive every gesture while paging is off.
      return false;
    }
  }
}
