/*
 * Lets a view be dragged inside its parent and reports where it was dropped. onTouch starts a drag
 * either on a long press or once the finger moves past SCROLL_THRESHOLD from where it went down.
 * The drag carries the target view as local state and an almost invisible shadow. The parent's
 * drag events reach onDrag, which moves the real view under the finger on each location update
 * and, on drop, passes the clamped position to the subclass's savePosition.
 */
package net.quamera.business.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.lib.data.PointFloat;

public abstract class DragHelper implements View.OnDragListener, View.OnTouchListener {
	private static final String TAG = "DragHelper";

	private final View mTargetView;
	private Context mContext;

	private final String CLIP_DRAG = "clip_drag";

	private GestureDetector mGestureDetector;

	private boolean mIsDragInProgress; // indicator if drag is in progress

	/**
	 * Set at drag start from the touch coordinates inside the target view. It is subtracted from
	 * the drag coordinates so the view keeps the same offset under the finger.
	 */
	private PointFloat mDragHandlePoint; // coordinates of point where user picked the view ("handle" of drag)
	private float mDownX;
	private float mDownY;
	private boolean isOnClick;
	private static final float SCROLL_THRESHOLD = 25;

	public DragHelper(Context context, View view) {
		mContext = context;
		mTargetView = view;
		mGestureDetector = new GestureDetector(mContext, mSimpleOnGestureListener);
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		if (!(event.getLocalState() instanceof View)) {
			return false;
		}

		View dragView = (View) event.getLocalState();
		if (dragView != mTargetView) {
			return false;
		}

		switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
				PointFloat point = moveTargetToDragPosition(dragView, v, event);
				if (point != null) {
					savePosition(point);
				}
				mIsDragInProgress = false;
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				mIsDragInProgress = false;
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				moveTargetToDragPosition(dragView, v, event);
				break;
		}

		// Restores full opacity once a drop or exit has ended the drag; the view was dimmed to 0.7
		// when the drag started.
		if (!mIsDragInProgress) {
			mTargetView.setAlpha(1f);
		}

		return true;
	}

	private PointFloat moveTargetToDragPosition(View dragView, View parentView, DragEvent event) {
		ClipDescription desc = event.getClipDescription();

		// Returns null for drags without this helper's clip label, which leaves the view where it
		// is and skips savePosition.
		if (desc == null || !desc.getLabel().equals(CLIP_DRAG)) {
			return null;
		}

		final int menuHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.menu_height);
		float maxX = parentView.getWidth() - mTargetView.getWidth();
		float maxY = parentView.getHeight() - mTargetView.getHeight() - menuHeight;
		// Position is clamped to the parent, less the menu height at the bottom and the header
		// height at the top. The lower bounds are applied last, so they win when the space is too
		// small. Example: parent 1080x1920, view 200x200, menu 150 and header 100 give maxX 880
		// and maxY 1570; a drop at (50, 60) with handle (100, 100) yields (-50, -40), which clamps
		// to (0, 100).
		float x = Math.min(event.getX() - mDragHandlePoint.getX(), maxX);
		float y = Math.min(event.getY() - mDragHandlePoint.getY(), maxY);

		final int headerHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_height);
		x = Math.max(0, x);
		y = Math.max(headerHeight, y);
		dragView.setX(x);
		dragView.setY(y);

		return new PointFloat(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getX();
				mDownY = event.getY();
				isOnClick = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving more than 25 on either axis before a long press starts the drag at once.
				// isOnClick makes this happen only once per down.
				if (isOnClick && ((Math.abs(mDownX - event.getX()) > SCROLL_THRESHOLD) || Math.abs(mDownY - event.getY()) > SCROLL_THRESHOLD)) {
					mSimpleOnGestureListener.onLongPress(event);
					isOnClick = false;
				}
		}

		return mGestureDetector.onTouchEvent(event);
	}

	private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener =
			new GestureDetector.SimpleOnGestureListener() {
				@Override
				public void onLongPress(MotionEvent e) {
					Log.d(TAG, "onLongPress(): drag started");

					Vibrator vb = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
					if (vb.hasVibrator()) {
						vb.vibrate(50);
					}

					// create data to drag (just a clip description)
					ClipData clipData = ClipData.newPlainText(CLIP_DRAG, "");

					// The shadow is 1x1, so what the user sees is the real view being moved by
					// moveTargetToDragPosition.
					View.DragShadowBuilder shadowBuilder = new CustomDragShadowBuilder();
					mTargetView.startDrag(clipData, shadowBuilder, mTargetView, 0);

					mIsDragInProgress = true;
					mDragHandlePoint = new PointFloat(e.getX(), e.getY());
					mTargetView.setAlpha(0.7f);
				}
			};

	public boolean isDragInProgress() {
		return mIsDragInProgress;
	}

	public abstract void savePosition(PointFloat point);

	public class CustomDragShadowBuilder extends View.DragShadowBuilder {
		@Override
		public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
			outShadowSize.set(1, 1);
			outShadowTouchPoint.set(0, 0);
		}
	}
}
