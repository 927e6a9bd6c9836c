/*
 * Lets the child with id dateLayout be dragged to the left with ViewDragHelper, from its resting
 * position up to 60% of this layout's width. Events reach the helper through onInterceptTouchEvent
 * while a child may still own the gesture, and through the touch listener once this layout owns
 * it. The gesture is taken from children only when a horizontal drag passes the touch slop. On
 * release the child settles open or closed, and computeScroll keeps requesting frames until
 * settling ends.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import net.quamera.business.R;

public class SwipeRelativeLayout extends RelativeLayout {

	private ViewDragHelper mDragHelper;
	/**
	 * The fraction of the measured width the child may travel left; on a 1000 px wide layout, 0.6
	 * allows left positions from -600 to 0.
	 */
	private float mDragFactor = 0.6f;

	public SwipeRelativeLayout(Context context) {
		super(context);

		init();
	}

	public SwipeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SwipeRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		// A sensitivity of 1.0 keeps ViewDragHelper's normal touch slop.
		mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View view, int pointerId) {
				// Only the dateLayout child can be captured, so touches on other children never
				// start a drag.
				if (view.getId() == R.id.dateLayout) {
					return true;
				} else	{
					return false;
				}
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				// Drags to the right stop at 0 and drags to the left stop at the limit. With a
				// width of 1000, left 50 becomes 0, left -800 becomes -600, and left -300 stays
				// -300.
				if (left > 0) {
					return 0;
				} else if (left < (int) (- getMeasuredWidth() * mDragFactor)) {
					return (int) (- getMeasuredWidth() * mDragFactor);
				} else {
					return left;
				}
			}

			@Override
			public void onViewReleased(View view, float xvel, float yvel) {
				int settleDestX = 0;
				Log.d("Swipe", "onViewReleased xvel = " + xvel);
				Log.d("Swipe", "onViewReleased min vel = " + mDragHelper.getMinVelocity());
				// only a fast swipe to the left opens the view, anything else settles it back
				if (xvel < - mDragHelper.getMinVelocity()) {
					settleDestX = (int) (- getMeasuredWidth() * mDragFactor);
				}
				Log.d("Swipe", "onViewReleased settleDestX = " + settleDestX);
				// settleCapturedViewAt only starts the animation; it moves forward through
				// continueSettling in computeScroll, and invalidate asks for the first frame.
				mDragHelper.settleCapturedViewAt(settleDestX, 0);
				invalidate();
			}
		});

		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mDragHelper.processTouchEvent(event);
				// Returning true takes every event, so the helper sees the whole gesture,
				// including the UP that triggers onViewReleased.
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				mDragHelper.processTouchEvent(ev);
				return false;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				mDragHelper.processTouchEvent(ev);
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				mDragHelper.processTouchEvent(ev);
				return mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
						&& mDragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_HORIZONTAL);
			}
			case MotionEvent.ACTION_UP: {
				mDragHelper.processTouchEvent(ev);
				return false;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				mDragHelper.processTouchEvent(ev);
				return false;
			}
			case MotionEvent.ACTION_CANCEL: {
				mDragHelper.processTouchEvent(ev);
				return false;
			}
		}
		return false;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// continueSettling(true) moves the child one step and returns true while more settling
		// remains; posting another invalidate keeps the animation going frame by frame.
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
}
