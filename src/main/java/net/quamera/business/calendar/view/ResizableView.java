/*
 * Wraps one or two calendar event views in a shadowed container that the user can drag vertically,
 * snap between columns horizontally, and stretch from its top or bottom edge. setView must run
 * first: it stacks the source views in a vertical LinearLayout, grows the returned layout params
 * to make room for the handles, and adds HandleView overlays. Each HandleView turns raw touch
 * events into incremental offsets and passes them to the private internal listener. That listener
 * picks moveBy, resizeTop or resizeBottom by handle id, applies the change to this view's own
 * layout params within the limits computed by setView, and then reports it to the public
 * OnResizeRequestListener. The position getters turn those params back into content coordinates,
 * with the handle and shadow allowances removed.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.common.base.utils.StringUtils;

class ResizableView extends RelativeLayout {

	private static final String TAG = "ResizableView";

	/**
	 * Handle ids are set with setId and read back in the listener to choose the action;
	 * HANDLE_ID_LEFT is the handle aligned to the bottom edge and HANDLE_ID_RIGHT the one aligned
	 * to the top edge.
	 */
	private static final int HANDLE_ID_CENTER = 1;
	private static final int HANDLE_ID_LEFT = 2;
	private static final int HANDLE_ID_RIGHT = 3;

	/**
	 * May stay null; changes are then still applied to the layout, but nothing is reported.
	 */
	private OnResizeRequestListener mOnResizeRequestListener;
	/**
	 * Bridges every HandleView to this view by mapping the handle id to the matching start, change
	 * and finish actions.
	 */
	private OnInternalResizeRequestListener mOnInternalResizeRequestListener = new OnInternalResizeRequestListener() {

		@Override
		public void onHandlingStarted(View handle) {
			if (mOnResizeRequestListener != null) {
				// Start callbacks report the content edge that will move: the top for a move or a
				// top resize, and the bottom for a bottom resize, measured relative to this view's
				// parent.
				switch (handle.getId()) {
					case HANDLE_ID_CENTER:
						mOnResizeRequestListener.onMoveStarted(ResizableView.this, getSourceViewTop());
						break;

					case HANDLE_ID_LEFT:
						mOnResizeRequestListener.onResizeBottomStarted(ResizableView.this, getSourceViewBottom());
						break;

					case HANDLE_ID_RIGHT:
						mOnResizeRequestListener.onResizeTopStarted(ResizableView.this, getSourceViewTop());
						break;

					default:
						break;
				}
			}
		}

		@Override
		public void onHandlingFinished(View handle) {
			if (mOnResizeRequestListener != null) {
				switch (handle.getId()) {
					case HANDLE_ID_CENTER:
						mOnResizeRequestListener.onMoveFinished(ResizableView.this);
						break;

					case HANDLE_ID_LEFT:
						mOnResizeRequestListener.onResizeBottomFinished(ResizableView.this);
						break;

					case HANDLE_ID_RIGHT:
						mOnResizeRequestListener.onResizeTopFinished(ResizableView.this);
						break;

					default:
						break;
				}
			}
		}

		// Argument order follows the HandleView caller: currentX and currentY are raw screen
		// coordinates, while currentPosX and currentPosY are local to the handle.
		@Override
		public void onHandlingChanged(View handle, int offsetX, int offsetY, int currentX, int currentY, int currentPosX, int currentPosY) {

			// The two resize flags encode which callback is sent: the top flag alone means a
			// bottom resize, both flags together mean a top resize, and the move flag is
			// independent.
			boolean isResizeTopOffseted = false;
			boolean isResizeBottomOffseted = false;
			boolean isMoveOffseted = false;
			switch (handle.getId()) {
				case HANDLE_ID_CENTER:
					moveBy(0, offsetY);
					// mLastPositionY keeps the handle-local y and mLastPositionX the raw screen x
					// of the last move, as read back through the getters.
					mLastPositionY = currentPosY;
					// Horizontal snapping reads the list from setAvailableLeftMargins, so that
					// list must be set unless vertical-only mode is on.
					if (!mIsMovableVeriacalyOnly) {
						moveHorizontal(currentX);
						mLastPositionX = currentX;
					}
					isMoveOffseted = true;

					Log.d(TAG, "onHandlingChanged " + currentX);

					break;

				case HANDLE_ID_LEFT:
					resizeBottom(offsetY);
					isResizeTopOffseted = true;
					break;

				case HANDLE_ID_RIGHT:
					resizeTop(offsetY);
					isResizeTopOffseted = true;
					isResizeBottomOffseted = true;
					break;

				default:
					break;
			}

			// Layout is requested even when the bounds check refused the change.
			requestLayout();

			// Listeners are told after the change is applied, so the edge getters return updated
			// values; requested callbacks fire even when the change was refused.
			if (mOnResizeRequestListener != null) {
				if (isResizeTopOffseted) {
					if (isResizeBottomOffseted) {
						// XXX ugly pass of arguments
						mOnResizeRequestListener.onResizeTopRequested(ResizableView.this, offsetY, currentY, getSourceViewTop());
					} else {
						// XXX ugly pass of arguments
						mOnResizeRequestListener.onResizeBottomRequested(ResizableView.this, offsetY, currentY, getSourceViewBottom());
					}
				}

				if (isMoveOffseted) {
					// XXX ugly pass of arguments
					mOnResizeRequestListener.onMoveRequested(ResizableView.this, offsetX, offsetY, currentX, currentY, getSourceViewTop());
				}
			}
		}

		// Single taps come from the GestureDetector in HandleView, apart from the drag tracking.
		@Override
		public void onSingleTapUp() {
			if (mOnResizeRequestListener != null) {
				mOnResizeRequestListener.onSingleTapUp();
			}
		}
	};

	/**
	 * After setView this is the upper source view (smaller topMargin); mSecondSourceView is the
	 * lower one, or null with a single view.
	 */
	private View mSourceView;
	private View mSecondSourceView;
	/**
	 * Shadowed vertical container for the source views; its padding is captured in mPaddingRect.
	 */
	private LinearLayout mBackgroundView;
	private HandleView mHandleLeft;
	private HandleView mHandleRight;
	private HandleView mHandleCenter;
	/**
	 * Pixel size of a handle; half of it overhangs each edge that has a handle.
	 */
	private int mHandleSize;
	/**
	 * Mode flags read by setView and the size conversions; the first three are fixed once setView
	 * has run.
	 */
	private boolean mIsResizable;
	private boolean mIsResizableBottomOnly;
	private boolean mIsMovable;
	private boolean mIsMovableVeriacalyOnly;
	/**
	 * Set by setView: the smallest allowed height of this view and the allowed range for its top
	 * and bottom in parent coordinates.
	 */
	private int mMinHeight;
	private int mMinPosY;
	private int mMaxPosY;
	/**
	 * Set by setView; guards the mode setters.
	 */
	private boolean mIsViewSet;

	private int mHandleResId;
	private float mLastPositionX;
	private float mLastPositionY;
	/**
	 * Candidate leftMargin values for horizontal snapping; moveHorizontal steps to the
	 * neighbouring entry by list index.
	 */
	private List<Integer> mAvailableLeftMargins;
	private int mResourceIndex;
	/**
	 * Extra distance the pointer must pass beyond a column edge before snapping, so jitter near
	 * the edge does not flip columns.
	 */
	private int mHysteresisWidth;
	/**
	 * Column width used for the right-edge test in moveHorizontal.
	 */
	private int mWidth;
	/**
	 * mLeftOffset and mScrollX translate the pointer's raw screen x into the coordinate space of
	 * the margins.
	 */
	private int mLeftOffset;
	private int mScrollX;

	/**
	 * Defaults from initData are resizable, bottom-only resizable and movable; change them with
	 * the setters before setView.
	 */
	public ResizableView(Context context, int handleResId, int width) {
		super(context);
		mHandleResId = handleResId;
		mResourceIndex = 0;
		mHysteresisWidth = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		mWidth = width;
		initView();
	}
	
	public float getLastPositionX() {
		Log.d(TAG, "getLastPositionX " + mLastPositionX);
		return mLastPositionX;
	}

	public float getLastPositionY() {
		return mLastPositionY;
	}

	public void setLastPositionX(float lastPositionX) {
		Log.d(TAG, "setLastPositionX " + lastPositionX);
		mLastPositionX = lastPositionX;
	}

	public void setLastPositionY(float lastPositionY) {
		mLastPositionY = lastPositionY;
	}

	public void setAvailableLeftMargins(List<Integer> availableLeftMargins, int leftOffset) {
		mAvailableLeftMargins = availableLeftMargins;
		mLeftOffset = leftOffset;
	}

	/**
	 * Overrides View.setScrollX without calling super, so the view itself does not scroll; the
	 * value only shifts the column test in moveHorizontal.
	 */
	@Override
	public void setScrollX(int scrollX) {
		mScrollX = scrollX;
	}

	/**
	 * Throws IllegalStateException after setView, because setView has already sized the params and
	 * created the handles for the current mode.
	 */
	public void setResizable(boolean isResizable) {
		if (mIsViewSet) {
			throw new IllegalStateException("Can't change resizable state after setView() called");
		}
		mIsResizable = isResizable;
	}

	public boolean isResizable() {
		return mIsResizable;
	}

	/**
	 * Matters only when setResizable(false), since setView and the size getters test mIsResizable
	 * first.
	 */
	public void setResizableBottomOnly(boolean isBottomOnlyResizable) {
		if (mIsViewSet) {
			throw new IllegalStateException("Can't change resizable state after setView() called");
		}
		mIsResizableBottomOnly = isBottomOnlyResizable;
	}

	public boolean isResizableBottomOnly() {
		return mIsResizableBottomOnly;
	}

	public void setMovable(boolean isMovable) {
		if (mIsViewSet) {
			throw new IllegalStateException("Can't change movable state after setView() called");
		}
		mIsMovable = isMovable;
	}

	public boolean isMovable() {
		return mIsMovable;
	}

	private void initView() {
		initData();

		setFocusable(true);
		setFocusableInTouchMode(true);
		// Focus is taken so that losing it later, in onFocusChanged, ends any drag in progress.
		requestFocus();
	}

	private void initData() {

		mHandleSize = getResources().getDimensionPixelSize(R.dimen.calendar_event_handle);

		mIsResizable = true;
		mIsResizableBottomOnly = true;
		mIsMovable = true;
		mIsMovableVeriacalyOnly = false;
		mIsViewSet = false;
	}

	public void setOnResizeRequestListener(OnResizeRequestListener onResizeRequestListener) {
		mOnResizeRequestListener = onResizeRequestListener;
	}

	/**
	 * Call once before any move, resize or position getter, since it sets mPaddingRect and the
	 * bounds they use. offset is the minimum content height for a single view; with two views the
	 * gap between their tops is used instead. The returned object is the first source view's own
	 * params, mutated to span both views plus the handle allowance.
	 */
	public ViewGroup.MarginLayoutParams setView(List<View> sourceViews, int offset, int minPosY, int maxPosY) {
		mIsViewSet = true;

		int halfHandleSize = mHandleSize / 2;
		int maxHeight = offset;

		mSourceView = sourceViews.get(0);
		// On equal topMargins the second list entry becomes mSourceView.
		if (sourceViews.size() > 1) {
			if (((ViewGroup.MarginLayoutParams) (sourceViews.get(0).getLayoutParams())).topMargin < ((ViewGroup.MarginLayoutParams) sourceViews
				.get(1).getLayoutParams()).topMargin) {
				mSourceView = sourceViews.get(0);
				mSecondSourceView = sourceViews.get(1);
			} else {
				mSourceView = sourceViews.get(1);
				mSecondSourceView = sourceViews.get(0);
			}
			// Example: tops 100 and 160 give a minimum content height of 60.
			maxHeight = (((ViewGroup.MarginLayoutParams) mSecondSourceView.getLayoutParams()).topMargin - ((ViewGroup.MarginLayoutParams) mSourceView
				.getLayoutParams()).topMargin);
		}

		// Limits include the overhanging half handles: with handle size 24 and minPosY 0 in
		// resizable mode, mMinPosY is -12 and mMinHeight is the content minimum plus 24.
		if (mIsResizable) {
			mMinHeight = maxHeight + mHandleSize;
			mMinPosY = minPosY - halfHandleSize;
			mMaxPosY = maxPosY + halfHandleSize;
		} else if (mIsResizableBottomOnly) {
			mMinHeight = maxHeight + (mHandleSize / 2);
			mMinPosY = minPosY;
			mMaxPosY = maxPosY + halfHandleSize;
		} else {
			mMinHeight = maxHeight;
			mMinPosY = minPosY;
			mMaxPosY = maxPosY;
		}

		ViewGroup.MarginLayoutParams sourceViewParams = (ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams();

		// Captured before sourceViewParams is mutated below, because the stacked first view and
		// the spacer must use the original values.
		int firstSourceViewHeight = sourceViewParams.height;
		int firstSourceViewMarginTop = ((ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams()).topMargin;

		if (sourceViews.size() > 1) {
			// The span runs from the first view's top to the second view's bottom, with the wider
			// width and the smaller leftMargin. Example: tops 100 and 160 with heights 40 and 50
			// give 110.
			sourceViewParams.height = ((RelativeLayout.LayoutParams) mSecondSourceView.getLayoutParams()).topMargin	+
				mSecondSourceView.getLayoutParams().height - ((RelativeLayout.LayoutParams) mSourceView.getLayoutParams()).topMargin;
			sourceViewParams.width = Math.max(mSourceView.getLayoutParams().width, mSecondSourceView.getLayoutParams().width);
			sourceViewParams.leftMargin = Math.min(((RelativeLayout.LayoutParams) mSourceView.getLayoutParams()).leftMargin,
				((RelativeLayout.LayoutParams) mSecondSourceView.getLayoutParams()).leftMargin);
		}

		// Adds handle room: a full handle split above and below when resizable, with the top moved
		// up by half, or half a handle below when only the bottom resizes.
		if (mIsResizable) {
			sourceViewParams.height += mHandleSize;
			sourceViewParams.topMargin -= halfHandleSize;
		} else if (mIsResizableBottomOnly) {
			sourceViewParams.height += (mHandleSize / 2);
		}

		mBackgroundView = new LinearLayout(getContext());
		mBackgroundView.setOrientation(LinearLayout.VERTICAL);
		mBackgroundView.setBackgroundResource(R.drawable.shadow);
		// Shadow padding is kept so the background can reach past the content by that much and the
		// getters can compensate.
		mPaddingRect = new Rect(mBackgroundView.getPaddingLeft(), mBackgroundView.getPaddingTop(), mBackgroundView.getPaddingRight(),
			mBackgroundView.getPaddingBottom());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Background margins leave half a handle at each edge that has one, minus the shadow
		// padding so the shadow sits outside the content. Example: handle 24 and top padding 6
		// give topMargin 6.
		if(mIsResizable) {
			params.topMargin = halfHandleSize;
			params.bottomMargin = halfHandleSize;
		} else if(mIsResizableBottomOnly) {
			params.bottomMargin = halfHandleSize;
		}

		params.topMargin -= mPaddingRect.top;
		params.bottomMargin -= mPaddingRect.bottom;

		addView(mBackgroundView, params);

		// Stacks first view, transparent spacer and second view; the spacer is the original gap
		// between the first view's bottom and the second view's top. Example: tops 100 and 160
		// with first height 40 give a 20 px spacer.
		if (sourceViews.size() > 1) {

			ViewGroup.MarginLayoutParams topViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, firstSourceViewHeight);

			mBackgroundView.addView(mSourceView, topViewParams);

			int secondSourceViewMarginTop = ((ViewGroup.MarginLayoutParams) mSecondSourceView.getLayoutParams()).topMargin;

			View separatorView = new View(getContext());
			separatorView.setBackgroundResource(R.color.transparent);

			ViewGroup.MarginLayoutParams middleViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, (int) (secondSourceViewMarginTop
				- firstSourceViewMarginTop - (firstSourceViewHeight)));
			mBackgroundView.addView(separatorView, middleViewParams);

			ViewGroup.MarginLayoutParams bottomViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);

			// The second view fills the remaining height.
			mBackgroundView.addView(mSecondSourceView, bottomViewParams);
		} else {
			ViewGroup.MarginLayoutParams topViewParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
			// A single view is detached from its current parent first, since an Android view can
			// have only one parent.
			if(mSourceView.getParent() != null && mSourceView.getParent() instanceof ViewGroup) {
				((ViewGroup)mSourceView.getParent()).removeView(mSourceView);
			}

			mBackgroundView.addView(mSourceView, topViewParams);
		}

		// Handles are added after the background, and edge handles after the centre one, so they
		// are drawn on top and receive touches first.
		if (mIsMovable) {
			createMovingHandle(true);
		}

		if (mIsResizable) {
			createResizingHandles(mHandleSize);
		} else if (mIsResizableBottomOnly) {
			createBottomResizingHandle(mHandleSize);
		}

		return sourceViewParams;
	}

	private Rect mPaddingRect;

	/**
	 * Losing focus ends any drag: onUp runs on each existing handle, and only handles still
	 * pressed report onHandlingFinished. onUp does not read its event, so null is accepted.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		boolean isMoveRequestFinished = !focused;

		if ((mOnInternalResizeRequestListener != null) && isMoveRequestFinished) {
			for (HandleView handle : new HandleView[] {mHandleCenter, mHandleLeft, mHandleRight}) {
				if (handle != null) {
					handle.onUp(null);
				}
			}
		}
	}

	/**
	 * Copies only size, margins and alignWithParent; relative layout rules are not carried over.
	 */
	private RelativeLayout.LayoutParams copyLayoutParams(RelativeLayout.LayoutParams originalLayoutParams) {
		RelativeLayout.LayoutParams result = new RelativeLayout.LayoutParams(originalLayoutParams.width, originalLayoutParams.height);

		result.alignWithParent = originalLayoutParams.alignWithParent;
		result.bottomMargin = originalLayoutParams.bottomMargin;
		result.leftMargin = originalLayoutParams.leftMargin;
		result.rightMargin = originalLayoutParams.rightMargin;
		result.topMargin = originalLayoutParams.topMargin;
		result.width = originalLayoutParams.width;
		result.height = originalLayoutParams.height;

		return result;
	}

	public View getSourceView() {
		return mSourceView;
	}

	public View getFirstSourceView() {
		return mSourceView;
	}

	/**
	 * Falls back to the single source view when there is no second one.
	 */
	public View getSecondSourceView() {
		return (mSecondSourceView != null) ? mSecondSourceView : mSourceView;
	}

	/**
	 * Moves the background's children into a new vertical LinearLayout and returns it, leaving the
	 * background empty, so getSecondSourceViewTop can no longer read the stack. Without a
	 * background the source view itself is returned.
	 */
	public View getContentView() {
		if (mBackgroundView != null) {
			LinearLayout contentView = new LinearLayout(getContext());
			contentView.setOrientation(LinearLayout.VERTICAL);
			// Always removing index 0 keeps the original order.
			while (mBackgroundView.getChildCount() > 0) {
				View childAt = mBackgroundView.getChildAt(0);
				mBackgroundView.removeView(childAt);
				contentView.addView(childAt);
			}
			return contentView;
		} else {
			return mSourceView;
		}
	}

	/**
	 * The detached content views are not re-added anywhere.
	 */
	public void removeContentView() {
		if (mBackgroundView != null) {
			while (mBackgroundView.getChildCount() > 0) {
				View childAt = mBackgroundView.getChildAt(0);
				mBackgroundView.removeView(childAt);
			}
			removeView(mBackgroundView);
		} else {
			removeView(mSourceView);
		}
	}

	/**
	 * Undoes setView's handle allowance on a copy of this view's params. Example: resizable,
	 * handle 24, topMargin 188, height 224 give topMargin 200 and height 200.
	 */
	public RelativeLayout.LayoutParams getDestinationLayoutParams() {
		RelativeLayout.LayoutParams originalParams = (RelativeLayout.LayoutParams) getLayoutParams();
		RelativeLayout.LayoutParams result = copyLayoutParams(originalParams);

		if (mIsResizable) {
			result.topMargin += (mHandleSize / 2);
			result.height -= mHandleSize;

			return result;
		} else if (mIsResizableBottomOnly) {
			result.height -= (mHandleSize / 2);

			return result;
		} else {
			return result;
		}
	}

	/**
	 * Full-size overlay: a drag that no edge handle catches moves the view.
	 */
	private void createMovingHandle(boolean isVerticalResizing) {
		RelativeLayout.LayoutParams centralHandleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mHandleCenter = new HandleView(getContext());
		mHandleCenter.setId(HANDLE_ID_CENTER);

		addView(mHandleCenter, centralHandleLayoutParams);
	}

	/**
	 * The HANDLE_ID_LEFT handle sits at the bottom edge and drives resizeBottom; the
	 * HANDLE_ID_RIGHT handle sits at the top edge and drives resizeTop. Each is handleSize square,
	 * centred horizontally, and overhangs the content by half.
	 */
	private void createResizingHandles(int handleSize) {
		mHandleLeft = new HandleView(getContext());
		mHandleLeft.setId(HANDLE_ID_LEFT);
		mHandleLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mHandleLeft.setImageResource(R.drawable.oval_gray_border_12dp);

		RelativeLayout.LayoutParams leftHandleLayoutParams = new RelativeLayout.LayoutParams(handleSize, handleSize);
		leftHandleLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		leftHandleLayoutParams.addRule(CENTER_HORIZONTAL);

		addView(mHandleLeft, leftHandleLayoutParams);

		mHandleRight = new HandleView(getContext());
		mHandleRight.setId(HANDLE_ID_RIGHT);

		mHandleRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mHandleRight.setImageResource(R.drawable.oval_gray_border_12dp);

		RelativeLayout.LayoutParams rightHandleLayoutParams = new RelativeLayout.LayoutParams(handleSize, handleSize);
		rightHandleLayoutParams.addRule(ALIGN_PARENT_TOP);
		rightHandleLayoutParams.addRule(CENTER_HORIZONTAL);

		addView(mHandleRight, rightHandleLayoutParams);
	}

	/**
	 * Bottom-only mode creates just the bottom-edge handle, with the same id, so the listener
	 * treats it as a bottom resize.
	 */
	private void createBottomResizingHandle(int handleSize) {
		mHandleLeft = new HandleView(getContext());
		mHandleLeft.setId(HANDLE_ID_LEFT);

		mHandleLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mHandleLeft.setImageResource(R.drawable.oval_gray_border_12dp);

		RelativeLayout.LayoutParams leftHandleLayoutParams = new RelativeLayout.LayoutParams(handleSize, handleSize);
		leftHandleLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		leftHandleLayoutParams.addRule(CENTER_HORIZONTAL);

		addView(mHandleLeft, leftHandleLayoutParams);
	}

	/**
	 * Hands over a gesture that began outside the centre handle. forcePressed clears the start
	 * point, so the first ACTION_MOVE only records a position instead of jumping; a handle already
	 * pressed keeps its start point. Does nothing when not movable or before setView.
	 */
	public void handleInitialMovementEvent(MotionEvent event) {
		if (isMovable() && mHandleCenter != null) {
			if (!mHandleCenter.isAlreadyPressed()) {
				mHandleCenter.forcePressed();
			}
			mHandleCenter.onTouchEvent(event);
		}
	}

	/**
	 * Not guarded by setView; read on every centre-handle move.
	 */
	public void setMovableVerticallyOnly(boolean isMovableVeriacalyOnly) {
		mIsMovableVeriacalyOnly = isMovableVeriacalyOnly;
	}

	public void setLeftMargin(int leftMargin) {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		layoutParams.leftMargin = leftMargin;
		requestLayout();
	}

	/**
	 * Steps at most one column per move event, once the pointer passes the current column's edge
	 * by mHysteresisWidth. Example: margins [0, 100, 200], width 100, offset 50, scroll 0,
	 * hysteresis 16, current 100: raw x 300 gives 234 > 200, so 200; raw x 130 gives 96 < 100, so
	 * 0.
	 */
	private void moveHorizontal(int currentX) {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
		int currentXMargin = layoutParams.leftMargin;
		// If the current margin is not in the list, indexOf returns -1: a left step is skipped and
		// a right step goes to the first entry.
		int indexOfCurrentXMargin = mAvailableLeftMargins.indexOf(currentXMargin);

		if (currentX - mLeftOffset + mScrollX + mHysteresisWidth < currentXMargin) {
			if (indexOfCurrentXMargin > 0) {
				((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = mAvailableLeftMargins.get(indexOfCurrentXMargin - 1);
				mResourceIndex -= 1;
			}
		} else if (currentX - mLeftOffset + mScrollX - mHysteresisWidth > currentXMargin + mWidth) {
			if (indexOfCurrentXMargin < (mAvailableLeftMargins.size() - 1)) {
				((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = mAvailableLeftMargins.get(indexOfCurrentXMargin + 1);
				mResourceIndex += 1;
			}
		}
	}

	/**
	 * A vertical move is accepted only if the whole view stays within the limits; otherwise the
	 * top is left unchanged rather than clamped. Example: topMargin 100, height 200, mMinPosY 80,
	 * dy -30 give top 70 < 80, so nothing moves.
	 */
	public void moveBy(int dx, int dy) {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		Log.d(TAG, StringUtils.formatSafe("moveBy(): dx[%d], dy[%d]", dx, dy));

		int requestedTop = layoutParams.topMargin + dy;
		int requestedBottom = requestedTop + layoutParams.height;

		int topPadding = 0;
		int bottomPadding = 0;
		// When not resizable but movable with a background, the limits are widened by the shadow
		// padding above and below.
		if (!mIsResizable && mIsMovable && mBackgroundView != null) {
			topPadding = mPaddingRect.top;
			bottomPadding = mPaddingRect.bottom;
		}

		if ((requestedTop >= (mMinPosY - topPadding)) && (requestedBottom <= (mMaxPosY + bottomPadding))) {
			((android.widget.RelativeLayout.LayoutParams) getLayoutParams()).topMargin = layoutParams.topMargin + dy;
		}
		requestLayout();
	}

	/**
	 * Moves the top edge while the bottom stays fixed. Example: top 100, height 200, dy 40 give
	 * top 140 and height 160, accepted only if 160 >= mMinHeight and 140 >= mMinPosY.
	 */
	public void resizeTop(int dy) {
		Log.d(TAG, StringUtils.formatSafe("resizeTop(): dy[%d]", dy));

		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		int minHeight = mMinHeight;

		int minPosY = mMinPosY;

		int requestedTop = layoutParams.topMargin + dy;
		int requestedBottom = layoutParams.height - dy;

		// A refused change is dropped whole and no layout is requested.
		if ((requestedBottom >= minHeight) && (requestedTop >= minPosY)) {
			layoutParams.topMargin += dy;
			layoutParams.height -= dy;

			requestLayout();
		}
	}

	/**
	 * Moves only the bottom edge. Example: top 100, height 200, dy 30, mMaxPosY 320 give bottom
	 * 330 > 320, so the height stays 200.
	 */
	public void resizeBottom(int dy) {
		Log.d(TAG, StringUtils.formatSafe("resizeBottom(): dy[%d]", dy));

		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		int minHeight = mMinHeight;
		int maxPosY = mMaxPosY;

		int requestedHeight = layoutParams.height + dy;
		int requestedBottom = layoutParams.topMargin + requestedHeight;

		if ((requestedHeight >= minHeight) && (requestedBottom <= maxPosY)) {
			layoutParams.height += dy;

			Log.d(TAG, StringUtils.formatSafe("resizeBottom(): height[%d]", layoutParams.height));
		} else {
			Log.d(TAG, "resizeBottom(): skip");
		}

		requestLayout();
	}

	/**
	 * newHeight is the content height; the handle allowance is added back, or the shadow's top and
	 * bottom padding in move-only mode. Example: bottom-only, handle 24, newHeight 100 give 112.
	 */
	public void resize(int newHeight) {
		Log.d(TAG, StringUtils.formatSafe("resize(): newHeight[%d]", newHeight));

		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		int oldHeight = layoutParams.height;

		Log.d(TAG, StringUtils.formatSafe("resize(): oldHeight[%d]", oldHeight));

		layoutParams.height = newHeight;

		if (isResizable()) {
			layoutParams.height += mHandleSize;
		} else if (isResizableBottomOnly()) {
			layoutParams.height += (mHandleSize / 2);
		} else if (isMovable()) {
			layoutParams.height += mPaddingRect.top + mPaddingRect.bottom;
		}

		requestLayout();
	}

	/**
	 * The shadow's top padding cancels the padding subtracted from the background margin in
	 * setView. Example: topMargin 188, handle 24, padding 6: background margin 6, so 188 + 6 + 6 =
	 * 200.
	 */
	public int getSourceViewTop() {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
		RelativeLayout.LayoutParams sourceLayoutParams = (mBackgroundView != null) ? ((RelativeLayout.LayoutParams) mBackgroundView
			.getLayoutParams()) : ((RelativeLayout.LayoutParams) mSourceView.getLayoutParams());
		int result = layoutParams.topMargin + sourceLayoutParams.topMargin;

		result += mPaddingRect.top;

		return result;
	}

	/**
	 * Subtracts the half handle that overhangs below in either resizable mode. Example: topMargin
	 * 188, height 224, handle 24 give 400.
	 */
	public int getSourceViewBottom() {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		int result = layoutParams.height;

		if (isResizable()) {
			result -= (mHandleSize / 2);
		} else if (isResizableBottomOnly()) {
			result -= (mHandleSize / 2);
		}

		result += layoutParams.topMargin;

		return result;
	}

	/**
	 * Same as getSourceViewTop, since the first source view sits at the top of the stack.
	 */
	public int getFirstSourceViewTop() {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
		RelativeLayout.LayoutParams sourceLayoutParams = (mBackgroundView != null) ? ((RelativeLayout.LayoutParams) mBackgroundView
			.getLayoutParams()) : ((RelativeLayout.LayoutParams) mSourceView.getLayoutParams());
		int result = layoutParams.topMargin + sourceLayoutParams.topMargin;

		result += mPaddingRect.top;

		return result;
	}

	public int getFirstSourceViewBottom() {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());

		int result = layoutParams.height;

		if (isResizable()) {
			result -= (mHandleSize / 2);
		} else if (isResizableBottomOnly()) {
			result -= (mHandleSize / 2);
		}

		// With two views, addView gave the first view its original height inside the stack; with
		// one view the result matches getSourceViewBottom.
		if (mSecondSourceView != null) {
			result = getFirstSourceViewTop();
			result += mSourceView.getLayoutParams().height;
		} else {
			result += layoutParams.topMargin;
		}

		return result;
	}

	public int getSecondSourceViewTop() {
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
		int result;
		if (mSecondSourceView != null) {
			// Adds the heights of the first view and the spacer to the content top. Example:
			// content top 200, heights 40 and 20 give 260. Needs the stack that getContentView and
			// removeContentView empty.
			result = mBackgroundView.getChildAt(0).getLayoutParams().height + mBackgroundView.getChildAt(1).getLayoutParams().height;
			result += getFirstSourceViewTop();
		} else {
			ViewGroup.MarginLayoutParams sourceLayoutParams = (mBackgroundView != null) ? ((ViewGroup.MarginLayoutParams) mBackgroundView
				.getLayoutParams()) : ((ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams());
			result = layoutParams.topMargin + sourceLayoutParams.topMargin;

			result += mPaddingRect.top;
		}

		return result;
	}

	/**
	 * mStartX and mStartY hold the raw position of the previous event; null means the next move
	 * only records a position.
	 */
	private class HandleView extends AppCompatImageView {
		private Float mStartX;
		private Float mStartY;
		private boolean mIsPressed = false;
		private GestureDetector gestureDetector;

		public HandleView(Context context) {
			super(context);
			gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					if (mOnInternalResizeRequestListener != null) {
						mOnInternalResizeRequestListener.onSingleTapUp();
					}
					return true;
				}
			});
		}

		public void forcePressed() {
			mIsPressed = true;
			mStartX = null;
			mStartY = null;
		}

		public boolean isAlreadyPressed() {
			return mIsPressed;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			Log.d(TAG, "onTouchEvent");

			// The detector sees every event only to catch single taps; drag handling below runs
			// regardless of its result.
			gestureDetector.onTouchEvent(ev);

			int action = ev.getActionMasked();
			switch (action) {
				// A second finger going down restarts tracking from the event's raw position,
				// which getRawX and getRawY give for the first pointer.
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					return onDown(ev);

				case MotionEvent.ACTION_MOVE:
					return onMove(ev);

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					return onUp(ev);

				default:
					return false;
			}
		}

		/**
		 * Returns false only without an internal listener, leaving the gesture unclaimed.
		 */
		private boolean onDown(MotionEvent ev) {
			boolean result;
			if (mOnInternalResizeRequestListener != null) {
				mStartX = ev.getRawX();
				mStartY = ev.getRawY();

				mIsPressed = true;

				mOnInternalResizeRequestListener.onHandlingStarted(this);

				result = true;
				Log.v(TAG, StringUtils.formatSafe("onDown(): x[%f], y[%f], result[%b]", mStartX, mStartY, result));
			} else {
				result = false;
			}
			return result;
		}

		/**
		 * Offsets are relative to the previous event, because the start point advances each time.
		 * Example: down at raw y 500, then moves to 512 and 520 give offsetY 12, then 8.
		 */
		private boolean onMove(MotionEvent ev) {
			boolean result = mIsPressed;

			if (mIsPressed) {
				if ((mStartX != null) && (mStartY != null)) {
					float x = ev.getRawX();
					float offsetX = x - mStartX;
					mStartX = x;

					float y = ev.getRawY();
					float offsetY = y - mStartY;
					mStartY = y;

					mOnInternalResizeRequestListener.onHandlingChanged(this, (int) offsetX, (int) offsetY, (int) x, (int) y, (int) ev.getX(), (int) ev.getY());

					Log.v(TAG, StringUtils.formatSafe("onMove(): x[%f],y[%f], offset[x: %f, y: %f], result[%b]", x, y, offsetX, offsetY, result));
				} else {
					// After forcePressed the first move only sets the start point.
					mStartX = ev.getRawX();
					mStartY = ev.getRawY();
				}
			}
			return result;
		}

		/**
		 * Reports nothing when not pressed, so repeated ups, cancels or focus loss end a drag only
		 * once.
		 */
		private boolean onUp(MotionEvent ev) {
			boolean result;
			if (mIsPressed) {
				mIsPressed = false;

				mOnInternalResizeRequestListener.onHandlingFinished(this);

				result = true;
				Log.v(TAG, StringUtils.formatSafe("onUp(): result[%b]", result));
			} else {
				result = false;
			}
			return result;
		}
	}

	/**
	 * Names here differ from what HandleView passes: the fourth and fifth arguments are raw screen
	 * x and y, the sixth and seventh handle-local x and y.
	 */
	private interface OnInternalResizeRequestListener {
		void onHandlingStarted(View handleView);

		void onHandlingFinished(View handleView);

		void onHandlingChanged(View handleView, int offsetX, int offsetY, int currentPosX, int currentPosY, int x, int y);

		void onSingleTapUp();
	}

	/**
	 * Each start call and the last int of each requested call carry the content edge from
	 * getSourceViewTop or getSourceViewBottom: the bottom for bottom resizes, the top otherwise,
	 * read after the change. Finished calls come on release, cancel or focus loss.
	 */
	public interface OnResizeRequestListener {
		void onMoveStarted(ResizableView resizableView, int topLimit);

		void onMoveRequested(ResizableView resizableView, int offsetX, int offsetY, int currentX, int currentY, int topLimit);

		void onMoveFinished(ResizableView resizableView);

		void onResizeBottomStarted(ResizableView resizableView, int topLimit);

		void onResizeBottomRequested(ResizableView resizableView, int offset, int currentBottomY, int topLimit);

		void onResizeBottomFinished(ResizableView resizableView);

		void onResizeTopStarted(ResizableView resizableView, int topLimit);

		void onResizeTopRequested(ResizableView resizableView, int offset, int currentTopY, int bottomLimit);

		void onResizeTopFinished(ResizableView resizableView);

		void onSingleTapUp();
	}

}
