/*
 * Wraps one or two agenda item views in a draggable container that can be moved vertically,
 * snapped horizontally between preset left margins, and stretched at its top or bottom edge. Touch
 * handles (a full-size center handle and small corner handles) turn raw touch deltas into calls on
 * an internal listener. That listener edits this container's RelativeLayout parameters through
 * moveBy, moveHorizontal, resizeTop and resizeBottom, then reports the new source-view edges to an
 * external OnResizeRequestListener. The mode flags must be set before setView, which fixes layout,
 * bounds and handles; setView must also run before the edge getters, which read the padding
 * rectangle it creates, and setAvailableLeftMargins must run before any horizontal drag. The
 * container's own layout params are cast to RelativeLayout.LayoutParams throughout, so its parent
 * must supply that type.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pl.melraro.calendar.R;

/**
 * Child order sets touch priority: content (optionally inside a background layout) first, then the
 * center handle over it, then the resize handles on top.
 */
class ResizableView extends RelativeLayout {
    private static final String TAG = ResizableView.class.getSimpleName();

    /**
     * Handle ids decide, in the internal listener, what a drag does: center moves, left
     * (bottom-left corner) resizes the bottom edge, right (top-right corner) resizes the top edge.
     */
    private static final int HANDLE_ID_CENTER = 1;
    private static final int HANDLE_ID_LEFT = 2;
    private static final int HANDLE_ID_RIGHT = 3;

    /**
     * Counts snap steps made by moveHorizontal, minus one per step left and plus one per step
     * right.
     */
    private int mResourceIndex;
    /**
     * Container width used by moveHorizontal to find the right edge as leftMargin plus this value.
     */
    private int mWidth;

    /**
     * Bridge from HandleView touch tracking to this container; the handle passed in is told apart
     * by its id.
     */
    private interface OnInternalResizeRequestListener {
        void onHandlingStarted(View handle);
        void onHandlingFinished(View handle);
        void onHandlingChanged(View handle, int dx, int dy, int rawX, int rawY, int localX, int localY);
    }

    /**
     * Callbacks for the owner; each Started, Requested and Finished group brackets one drag, and
     * the trailing int is the source-view edge as computed by getSourceViewTop or
     * getSourceViewBottom.
     */
    public interface OnResizeRequestListener {
        void onMoveStarted(ResizableView view, int sourceViewTop);
        void onMoveRequested(ResizableView view, int offsetX, int offsetY, int rawX, int rawY, int sourceViewTop);
        void onMoveFinished(ResizableView view);

        void onResizeTopStarted(ResizableView view, int sourceViewTop);
        void onResizeTopRequested(ResizableView view, int offsetY, int newY, int sourceViewTop);
        void onResizeTopFinished(ResizableView view);

        void onResizeBottomStarted(ResizableView view, int sourceViewBottom);
        void onResizeBottomRequested(ResizableView view, int offsetY, int newY, int sourceViewBottom);
        void onResizeBottomFinished(ResizableView view);
    }

    /**
     * Touch target that turns a gesture into start, per-move delta and finish callbacks;
     * mIsPressed marks an active drag and a null start point means the next move only sets the
     * baseline.
     */
    private class HandleView extends ImageView {
        private boolean mIsPressed = false;
        private Float mStartX;
        private Float mStartY;

        public HandleView(Context context) {
            super(context);
        }

        /**
         * Marks the handle as pressed and resets the start point,
         * so the next move event only records the new start position.
         */
        public void forcePressed() {
            mIsPressed = true;
            mStartY = null;
            mStartX = null;
        }

        public boolean isAlreadyPressed() {
            return mIsPressed;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Log.d(TAG, "onTouchEvent");
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                // A second finger landing restarts the baseline from this event's raw position and
                // fires onHandlingStarted again; any pointer lifting ends the drag.
                case MotionEvent.ACTION_POINTER_DOWN:
                    return onDown(event);
                case MotionEvent.ACTION_MOVE:
                    return onMove(event);
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    return onUp(event);
            }
            return false;
        }

        private boolean onDown(MotionEvent event) {
            boolean result = false;

            if (mOnInternalResizeRequestListener != null) {
                // Raw screen coordinates keep the deltas correct while the container, and so this
                // handle, moves under the finger.
                mStartX = event.getRawX();
                mStartY = event.getRawY();

                mIsPressed = true;
                mOnInternalResizeRequestListener.onHandlingStarted(this);
                result = true;

                Log.v(TAG, String.format("onDown(): x[%f], y[%f], result[%b]", mStartX, mStartY, result));
            }

            return result;
        }

        private boolean onMove(MotionEvent event) {

            if (mIsPressed) {
                if (mStartX != null && mStartY != null) {
                    float newX = event.getRawX();
                    // Example: start Y 500 and event Y 512 give offsetY 12 and a new baseline of
                    // 512; the int casts below drop any fractional part.
                    float offsetX = newX - mStartX;
                    mStartX = newX;

                    float newY = event.getRawY();
                    float offsetY = newY - mStartY;
                    mStartY = newY;

                    mOnInternalResizeRequestListener.onHandlingChanged(
                        this,
                        (int)offsetX,
                        (int)offsetY,
                        (int)newX,
                        (int)newY,
                        (int)event.getX(),
                        (int) event.getY());

                    Log.v(TAG, String.format("onMove(): x[%f],y[%f], offset[x: %f, y: %f], result[%b]",
                            newX, newY, offsetX, offsetY, mIsPressed));
                } else {
                    // First move after forcePressed only records the baseline, so no jump is
                    // reported.
                    mStartX = event.getRawX();
                    mStartY = event.getRawY();
                }

            }

            // Returning true while pressed consumes the event.
            return mIsPressed;
        }

        private boolean onUp(MotionEvent event) {
            // Reports finished once per drag; a second call while released does nothing and
            // returns false. The event is never read, which lets onFocusChanged pass null.
            boolean isPressed = mIsPressed;
            if (mIsPressed) {
                mIsPressed = false;
                mOnInternalResizeRequestListener.onHandlingFinished(this);

                Log.v(TAG, String.format("onUp(): result[%b]", isPressed));
            }

            return isPressed;
        }
    }

    private OnInternalResizeRequestListener mOnInternalResizeRequestListener
        = new OnInternalResizeRequestListener() {

        @Override
        public void onHandlingStarted(final View handle) {
            // Start callbacks pass the edge that will change: the bottom for the bottom-left
            // handle, the top for the others.
            if (mOnResizeRequestListener != null) {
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
                }
            }
        }

        @Override
        public void onHandlingFinished(final View handle) {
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
                }
            }
        }

        @Override
        public void onHandlingChanged(
            View handle,
            int dx,
            int dy,
            int rawX,
            int rawY,
            int localX,
            int localY) {
            // Flags set per handle pick which external callback runs after the layout update.
            boolean resize = false;
            boolean top = true;
            boolean move = false;
            switch (handle.getId()) {
                case HANDLE_ID_CENTER:
                    {
                        // Vertical position follows dy directly, while horizontal position snaps
                        // through moveHorizontal using the absolute raw X, not dx.
                        moveBy(0, dy);
                        // Stored Y is local to the handle, whereas stored X below is a raw screen
                        // X.
                        mLastPositionY = localY;
                        if (!mIsMovableVeriacalyOnly) {
                            moveHorizontal(rawX);
                            mLastPositionX = rawX;
                        }
                        Log.d(TAG, "onHandlingChanged " + rawX);
                        move = true;
                    }
                    break;
                case HANDLE_ID_LEFT:
                    {
                        resizeBottom(dy);

                        resize = true;
                        top = false;
                    }
                    break;
                case HANDLE_ID_RIGHT:
                    {
                        resizeTop(dy);
                        resize = true;
                    }
                    break;
            }
            // The edges passed out below are read from the layout params, which the helpers above
            // have already changed.
            requestLayout();
            if (mOnResizeRequestListener != null) {
                // Callbacks fire with dy and rawY even when the helper rejected the change, so the
                // owner sees finger motion while the edge stays put.
                if (resize) {
                    if (top) {
                        mOnResizeRequestListener.onResizeTopRequested(ResizableView.this, dy, rawY, getSourceViewTop());
                    } else {
                        mOnResizeRequestListener.onResizeBottomRequested(ResizableView.this, dy, rawY, getSourceViewBottom());
                    }
                }

                if (move) {
                    mOnResizeRequestListener.onMoveRequested(ResizableView.this, dx, dy, rawX, rawY, getSourceViewTop());
                }
            }
        }
    };

    private HandleView mHandleCenter;
    private HandleView mHandleLeft;
    private HandleView mHandleRight;

    /**
     * Upper source view (smaller topMargin), or the only one.
     */
    private View mSourceView;
    /**
     * Lower source view; null when setView got a single view.
     */
    private View mSecondSourceView;
    /**
     * Vertical container for the source views when the config names a background resource; null
     * otherwise, which switches several getters to their no-background formulas.
     */
    private LinearLayout mBackgroundView;

    /**
     * Background padding, or an empty Rect without a background; created by setView and read by
     * the edge getters and handle placement.
     */
    private Rect mPaddingRect;

    /**
     * Offset subtracted from raw touch X in moveHorizontal to reach margin coordinates.
     */
    private int mLeftOffset;

    /**
     * Horizontal scroll added to touch X in moveHorizontal.
     */
    private int mScrollX;

    /**
     * mIsResizable is tested before mIsResizableBottomOnly in every if/else chain, so bottom-only
     * matters only when full resizing is off.
     */
    private boolean mIsResizable;
    private boolean mIsResizableBottomOnly;
    private boolean mIsMovable;

    /**
     * Set by setView; after that the mode setters throw IllegalStateException.
     */
    private boolean mIsViewSet;
    /**
     * Minimum container height and allowed top/bottom range, all including handle room; set by
     * setView.
     */
    private int mMinHeight;
    private int mMinPosY;
    private int mMaxPosY;
    private boolean mIsMovableVeriacalyOnly;
    private int mHandleSize;

    /**
     * Left margins the container can snap to; moveHorizontal steps to the neighbouring entry by
     * list index.
     */
    private List<Integer> mAvailableLeftMargins;
    /**
     * Distance the touch must pass beyond an edge before a snap, half the first margin entry.
     */
    private int mHysteresisWidth;
    private int mHandleResId;

    private OnResizeRequestListener mOnResizeRequestListener;

    private AgendaConfig mAgendaConfig;
    private float mLastPositionX;
    private float mLastPositionY;

    /**
     * Flags get their defaults here, all on except vertical-only movement, and focus is requested
     * so that losing it later ends a drag in onFocusChanged.
     */
    public ResizableView(
        Context context,
        AgendaConfig agendaConfig,
        int handleResId,
        int width) {
        super(context);

        mHandleResId = handleResId;
        mAgendaConfig = agendaConfig;
        mResourceIndex = 0;
        mWidth = width;

        initView();
    }

    /**
     * Last X is the raw screen X of the latest center drag with horizontal movement on; last Y is
     * the handle-local Y.
     */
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

    /**
     * Example: margins [120, 360, 600] give a hysteresis width of 60. The list must not be empty,
     * since get(0) would throw.
     */
    public void setAvailableLeftMargins(List<Integer> availableLeftMargins, int offset) {
        mAvailableLeftMargins = availableLeftMargins;
        mLeftOffset = offset;
        mHysteresisWidth = mAvailableLeftMargins.get(0) / 2;
    }

    @Override
    public void setScrollX(int scrollX) {
        mScrollX = scrollX;
    }

    public void setResizable(boolean resizable) {
        if (mIsViewSet) {
            throw new IllegalStateException("Can't change resizable state after setView() called");
        }
        mIsResizable = resizable;
    }

    public boolean isResizable() {
        return mIsResizable;
    }

    public void setResizableBottomOnly(boolean resizableBottomOnly) {
        if (mIsViewSet) {
            throw new IllegalStateException("Can't change resizable state after setView() called");
        }
        mIsResizableBottomOnly = resizableBottomOnly;
    }

    public boolean isResizableBottomOnly() {
        return mIsResizableBottomOnly;
    }

    public void setMovable(boolean movable) {
        if (mIsViewSet) {
            throw new IllegalStateException("Can't change movable state after setView() called");
        }
        mIsMovable = movable;
    }

    public boolean isMovable() {
        return mIsMovable;
    }

    private void initView() {
        initData();

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void initData() {
        mHandleSize = mAgendaConfig.getEventContainerConfig().getHandleSize();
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
     * Builds content and handles from one or two source views and returns the upper view's params
     * object enlarged to the bounds the container should take. With two views minHeight is
     * replaced by the distance between their tops.
     */
    public ViewGroup.MarginLayoutParams setView(
        List<View> sourceViews,
        int minHeight,
        int minYPosition,
        int maxYPosition) {
        mIsViewSet = true;
        final int halfHandleSize = mHandleSize / 2;

        mSourceView = sourceViews.get(0);

        // Two views are ordered by topMargin so mSourceView is the upper one; on equal tops the
        // second list entry becomes mSourceView.
        if (sourceViews.size() > 1) {
            if (((ViewGroup.MarginLayoutParams)sourceViews.get(0).getLayoutParams()).topMargin
                < ((ViewGroup.MarginLayoutParams)sourceViews.get(1).getLayoutParams()).topMargin) {
                mSourceView = sourceViews.get(0);
                mSecondSourceView = sourceViews.get(1);
            } else {
                mSourceView = sourceViews.get(1);
                mSecondSourceView = sourceViews.get(0);
            }

            minHeight
                = ((ViewGroup.MarginLayoutParams) mSecondSourceView.getLayoutParams()).topMargin
                - ((ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams()).topMargin;
        }
        //updating min movement and position
        if (mIsResizable) {
            // Example with handleSize 40: minHeight 60 and range 0..1000 become mMinHeight 100 and
            // range -20..1020, as half a handle sticks out above and below the content.
            mMinHeight = minHeight + mHandleSize;
            mMinPosY = minYPosition - halfHandleSize;
            mMaxPosY = maxYPosition + halfHandleSize;
        } else if (mIsResizableBottomOnly) {
            // Bottom-only adds room under the content, so only the lower limit and minimum height
            // grow.
            mMinHeight = minHeight + mHandleSize/2;
            mMinPosY = minYPosition;
            mMaxPosY = maxYPosition + halfHandleSize;
        } else {
            mMinHeight = minHeight;
            mMinPosY = minYPosition;
            mMaxPosY = maxYPosition;
        }
        //setup layout params
        ViewGroup.MarginLayoutParams sourceViewLayoutParams
            = (ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams();
        // Original height and top of the upper view, read before the combined bounds are written
        // into the same params object, for the spacer height below.
        final int height = sourceViewLayoutParams.height;
        final int topMargin = ((ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams()).topMargin;

        if (sourceViews.size() > 1) {
            // Combined span: first top 100 height 50 and second top 200 height 60 give 60 + 200 -
            // 100 = 160; width takes the wider view and leftMargin the leftmost.
            sourceViewLayoutParams.height
                = mSecondSourceView.getLayoutParams().height
                + (((LayoutParams) mSecondSourceView.getLayoutParams()).topMargin)
                - ((LayoutParams) mSourceView.getLayoutParams()).topMargin;
            final int width = mSourceView.getLayoutParams().width;
            final int secondWidth = mSecondSourceView.getLayoutParams().width;
            sourceViewLayoutParams.width = Math.max(width, secondWidth);
            final int leftMargin = ((LayoutParams) mSourceView.getLayoutParams()).leftMargin;
            final int secondLeftMargin = ((LayoutParams)mSecondSourceView.getLayoutParams()).leftMargin;
            sourceViewLayoutParams.leftMargin = Math.min(leftMargin, secondLeftMargin);
        }


        if (mIsResizable) {
            // Handle room: with handleSize 40, span 160 at top 100 becomes 200 at top 80.
            sourceViewLayoutParams.height += mHandleSize;
            sourceViewLayoutParams.topMargin -= halfHandleSize;
        } else if (mIsResizableBottomOnly) {
            sourceViewLayoutParams.height += mHandleSize/2;
        }
        int backgroundResId = mAgendaConfig.getEventContainerConfig().getBackgroundResId();
        if (backgroundResId != 0) {
            mBackgroundView = new LinearLayout(getContext());
            mBackgroundView.setOrientation(LinearLayout.VERTICAL);
            mBackgroundView.setBackgroundResource(backgroundResId);

            // Padding comes from the background drawable set above; it is captured so margins and
            // getters can cancel it.
            mPaddingRect
                = new Rect(
                    mBackgroundView.getPaddingLeft(),
                    mBackgroundView.getPaddingTop(),
                    mBackgroundView.getPaddingRight(),
                    mBackgroundView.getPaddingBottom());

            LayoutParams backgroundLayoutParams
                = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            if (mIsResizable) {
                backgroundLayoutParams.topMargin = halfHandleSize;
                backgroundLayoutParams.bottomMargin = halfHandleSize;
            } else if (mIsResizableBottomOnly) {
                backgroundLayoutParams.bottomMargin = halfHandleSize;
            }
            // Pulling the margins in by the padding lines the padded content area, not the
            // background edge, up with the half-handle margin.
            backgroundLayoutParams.topMargin -= mPaddingRect.top;
            backgroundLayoutParams.bottomMargin -= mPaddingRect.bottom;
            addView(mBackgroundView, backgroundLayoutParams);

            if (sourceViews.size() > 1) {
                // Upper view keeps its original height, a transparent spacer fills the gap
                // (example 200 - 100 - 50 = 50), and the lower view takes the rest.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, height);
                mBackgroundView.addView(mSourceView, layoutParams);

                int secondTopMargin = ((ViewGroup.MarginLayoutParams) mSecondSourceView.getLayoutParams()).topMargin;
                View space = new View(getContext());
                space.setBackgroundResource(R.color.transparent);
                layoutParams
                    = new ViewGroup.MarginLayoutParams(
                        LayoutParams.MATCH_PARENT,
                        secondTopMargin - topMargin - height);
                mBackgroundView.addView(space, layoutParams);

                layoutParams
                    = new ViewGroup.MarginLayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                mBackgroundView.addView(mSecondSourceView, layoutParams);

            } else {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // The single view is detached from its previous parent first, since a view can
                // have only one parent.
                if (mSourceView.getParent() != null && mSourceView.getParent() instanceof ViewGroup) {
                    ((ViewGroup)mSourceView.getParent()).removeView(mSourceView);
                }
                mBackgroundView.addView(mSourceView, layoutParams);
            }

        } else {
            // Empty padding lets the getters and handle placement use the same formulas without a
            // background.
            mPaddingRect = new Rect();

            ViewGroup.MarginLayoutParams sourceLayoutParams
                = new ViewGroup.MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
            if (mIsResizable) {
                sourceLayoutParams.topMargin = halfHandleSize;
                sourceLayoutParams.bottomMargin = halfHandleSize;
            } else if (mIsResizableBottomOnly) {
                sourceLayoutParams.bottomMargin = halfHandleSize;
            }
            addView(mSourceView, sourceLayoutParams);

            if (mSecondSourceView != null) {
                LayoutParams secondLayoutParams
                    = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        mSecondSourceView.getLayoutParams().height);
                // Lower view keeps its offset from the upper one: example 20 + 200 - 100 = 120.
                secondLayoutParams.topMargin = sourceLayoutParams.topMargin
                    + ((ViewGroup.MarginLayoutParams) mSecondSourceView.getLayoutParams()).topMargin
                    - topMargin;
                addView(mSecondSourceView, secondLayoutParams);
            }
        }

        // Handles are added after the content so they draw above it and get touches first; resize
        // handles come last so they win over the full-size center handle inside their squares.
        if (mIsMovable) {
            createMovingHandle(true);
        }
        if (mIsResizable) {
            createResizingHandles(mHandleSize);
        } else if (mIsResizableBottomOnly) {
            createBottomResizingHandle(mHandleSize);
        }

        return sourceViewLayoutParams;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (mOnInternalResizeRequestListener != null && !gainFocus) {
            for (HandleView handle : new HandleView[] {mHandleCenter, mHandleLeft, mHandleRight}) {
                if (handle != null) {
                    handle.onUp(null);
                }
            }
        }
    }

    /**
     * Copies size, margins and alignWithParent only; rules added with addRule are not carried
     * over.
     */
    private LayoutParams copyLayoutParams(LayoutParams params) {
        LayoutParams layoutParams = new LayoutParams(params.width, params.height);
        layoutParams.alignWithParent = params.alignWithParent;
        layoutParams.bottomMargin = params.bottomMargin;
        layoutParams.leftMargin = params.leftMargin;
        layoutParams.rightMargin = params.rightMargin;
        layoutParams.topMargin = params.topMargin;
        layoutParams.width = params.width;
        layoutParams.height = params.height;

        return layoutParams;
    }

    public View getSourceView() {
        return mSourceView;
    }

    public View getFirstSourceView() {
        return mSourceView;
    }

    /**
     * Falls back to the upper view when only one was given.
     */
    public View getSecondSourceView() {
        if (mSecondSourceView != null) {
            return mSecondSourceView;
        }
        return mSourceView;
    }

    /**
     * With a background, moves every child, spacer included, into a new vertical layout and
     * returns it, leaving the background empty; otherwise returns the source view still attached
     * to this container.
     */
    public View getContentView() {
        if (mBackgroundView != null) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            while (mBackgroundView.getChildCount() > 0) {
                View view = mBackgroundView.getChildAt(0);
                mBackgroundView.removeView(view);
                linearLayout.addView(view);
            }
            return linearLayout;
        }
        return mSourceView;
    }

    /**
     * Either empties and removes the background, or removes the source views directly.
     */
    public void removeContentView() {
        if (mBackgroundView != null) {
            while (mBackgroundView.getChildCount() > 0) {
                View view = mBackgroundView.getChildAt(0);
                mBackgroundView.removeView(view);
            }
            removeView(mBackgroundView);
        } else {
            removeView(mSourceView);
            if (mSecondSourceView != null) {
                removeView(mSecondSourceView);
            }
        }
    }

    /**
     * Strips handle room from a copy of the container's params. Example: top 80 height 200 with
     * handleSize 40 gives top 100 height 160, the source view's own bounds.
     */
    public LayoutParams getDestinationLayoutParams() {
        LayoutParams layoutParams
            = copyLayoutParams((LayoutParams) getLayoutParams());
        if (mIsResizable) {
            layoutParams.topMargin += mHandleSize / 2;
            layoutParams.height -= mHandleSize;
        } else if (mIsResizableBottomOnly) {
            layoutParams.height -= mHandleSize/2;
        }

        return layoutParams;
    }

    private void createMovingHandle(boolean createShadow) {
        LayoutParams moveParams
            = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mHandleCenter = new HandleView(getContext());
        mHandleCenter.setId(HANDLE_ID_CENTER);
        addView(mHandleCenter, moveParams);
    }

    private void createResizingHandles(int handleSize) {
        //left
        mHandleLeft = new HandleView(getContext());
        mHandleLeft.setId(HANDLE_ID_LEFT);
        mHandleLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mHandleLeft.setImageResource(mHandleResId);
        LayoutParams leftParams
            = new LayoutParams(handleSize, handleSize);
        int halfHandleSize = handleSize / 2;
        leftParams.leftMargin = mPaddingRect.left + halfHandleSize;
        leftParams.addRule(ALIGN_PARENT_BOTTOM);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mHandleLeft, leftParams);

        //right
        mHandleRight = new HandleView(getContext());
        mHandleRight.setId(HANDLE_ID_RIGHT);
        mHandleRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mHandleRight.setImageResource(mHandleResId);
        LayoutParams rightParams = new LayoutParams(handleSize, handleSize);
        rightParams.rightMargin = halfHandleSize + mPaddingRect.right;
        rightParams.addRule(ALIGN_PARENT_TOP);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mHandleRight, rightParams);
    }

    private void createBottomResizingHandle(int handleSize) {
        //left
        mHandleLeft = new HandleView(getContext());
        mHandleLeft.setId(HANDLE_ID_LEFT);
        mHandleLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mHandleLeft.setImageResource(mHandleResId);

        LayoutParams leftParams
            = new LayoutParams(handleSize, handleSize);
        int halfHandleSize = handleSize / 2;
        leftParams.leftMargin = mPaddingRect.left + halfHandleSize;
        leftParams.addRule(ALIGN_PARENT_BOTTOM);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mHandleLeft, leftParams);
    }

    /**
     * Lets the owner hand an ongoing gesture to the center handle so dragging starts without a
     * down on it; forcePressed clears the baseline, so a forwarded move only sets it.
     */
    public void handleInitialMovementEvent(MotionEvent event) {
        if (isMovable()) {
            // Pass the initial event to the center handle to start moving
            if (mHandleCenter != null) {
                if (!mHandleCenter.isAlreadyPressed()) {
                    mHandleCenter.forcePressed();
                }

                mHandleCenter.onTouchEvent(event);
            }
        }
    }

    /**
     * Unlike the other mode setters this may be called after setView; it is read on each center
     * drag.
     */
    public void setMovableVerticallyOnly(boolean movableVerticallyOnly) {
        mIsMovableVeriacalyOnly = movableVerticallyOnly;
    }

    public void setLeftMargin(int leftMargin) {
        LayoutParams layoutParams = (LayoutParams)getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        requestLayout();
    }

    /**
     * Snaps one slot per call. Example: margins [100, 300, 500], width 200, hysteresis 50, offsets
     * 0, current 300: touch 240 gives 290 < 300, so margin 100; touch 560 gives 510 > 500, so
     * margin 500; touches between stay.
     */
    private void moveHorizontal(int rawX) {
        int currentMargin = ((LayoutParams)getLayoutParams()).leftMargin;
        // indexOf gives -1 when the current margin isn't listed; then only a rightward step can
        // happen and it lands on the first entry.
        int indexOfCurrentMargin = mAvailableLeftMargins.indexOf(currentMargin);
        // Converts raw screen X into the margin coordinate space.
        int touchX = rawX - mLeftOffset + mScrollX;

        if (touchX + mHysteresisWidth < currentMargin) {
            if (indexOfCurrentMargin > 0) {
                ((LayoutParams)getLayoutParams()).leftMargin =
                    mAvailableLeftMargins.get(indexOfCurrentMargin - 1);
                mResourceIndex--;
            }
        } else if (touchX - mHysteresisWidth > currentMargin +mWidth) {
            if (indexOfCurrentMargin < mAvailableLeftMargins.size() - 1) {
                ((LayoutParams)getLayoutParams()).leftMargin =
                    mAvailableLeftMargins.get(indexOfCurrentMargin + 1);
                mResourceIndex++;
            }
        }
    }

    /**
     * Only dy is applied, all or nothing: a step that would cross a bound leaves the top unchanged
     * rather than clamping. Example: range -20..1020, top 80, dy -110 gives top -30 and is
     * rejected.
     */
    public void moveBy(int dx, int dy) {
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();

        Log.d(TAG, String.format("moveBy(): dx[%d], dy[%d]", dx, dy));

        final int newTopMargin = layoutParams.topMargin + dy;
        final int newBottomMargin = newTopMargin + layoutParams.height;

        int leftBound = 0;
        int rightBound = 0;
        // Without resize handles but with a background, the bounds widen by the background
        // padding, which lies outside the content.
        if (!mIsResizable) {
            if (mIsMovable && mBackgroundView != null) {
                // reduce padding size
                leftBound += mPaddingRect.top;
                rightBound += mPaddingRect.bottom;
            }
        }
        if (newTopMargin >= mMinPosY - leftBound && newBottomMargin <= mMaxPosY + rightBound + 0) {
            layoutParams.topMargin += dy;
        }

        requestLayout();
    }

    /**
     * Moves the top edge while the bottom stays fixed: top 80 height 200 with dy 30 gives top 110
     * height 170, accepted only if height stays at least mMinHeight and top at least mMinPosY.
     */
    public void resizeTop(int dy) {
        Log.d(TAG, String.format("resizeTop(): dy[%d]", dy));

        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        final int newMinHeight = mMinHeight;
        final int newTopMargin = layoutParams.topMargin + dy;
        final int newHeight = layoutParams.height - dy;

        if (newHeight >= newMinHeight && newTopMargin >= mMinPosY) {
            layoutParams.height = newHeight;
            layoutParams.topMargin = newTopMargin;

            requestLayout();
        }
    }

    /**
     * Example: top 80 height 200 with dy 30 gives height 230 and bottom 310, accepted if 230 is at
     * least mMinHeight and 310 at most mMaxPosY.
     */
    public void resizeBottom(int dy) {
        Log.d(TAG, String.format("resizeBottom(): dy[%d]", dy));

        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        final int newMinHeight = mMinHeight;
        final int newHeight = layoutParams.height + dy;
        final int bottomMargin = layoutParams.topMargin + newHeight;

        if (newHeight >= newMinHeight && bottomMargin <= mMaxPosY) {
            layoutParams.height = newHeight;
            Log.d(TAG, String.format("resizeBottom(): height[%d]", layoutParams.height));
        } else {
            Log.d(TAG, "resizeBottom(): skip");
        }

        requestLayout();
    }

    /**
     * Takes a content height and adds the same extra room setView adds: a full handle, half a
     * handle, or for a movable view without handles the background padding, which is zero without
     * a background.
     */
    public void resize(int newHeight) {
        Log.d(TAG, String.format("resize(): newHeight[%d]", newHeight));

        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        Log.d(TAG, String.format("resize(): oldHeight[%d]", layoutParams.height));

        layoutParams.height = newHeight;

        if (isResizable()) {
            layoutParams.height += mHandleSize;
        } else if (isResizableBottomOnly()) {
            layoutParams.height += mHandleSize / 2;
        } else if (isMovable()) {
            layoutParams.height += mPaddingRect.top + mPaddingRect.bottom;
        }

        requestLayout();
    }

    /**
     * Container top plus the content's own top margin plus padding. Example: top 80, background
     * margin 20 - 8 = 12, padding 8 give 100, the top before handle room.
     */
    public int getSourceViewTop() {
        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        LayoutParams spacing;
        if (mBackgroundView != null) {
            spacing = (LayoutParams) mBackgroundView.getLayoutParams();
        } else {
            spacing = (LayoutParams) mSourceView.getLayoutParams();
        }

        return layoutParams.topMargin + spacing.topMargin + mPaddingRect.top;
    }

    /**
     * Example: top 80 plus height 200 minus half handle 20 gives 260, the original 100 + 160.
     */
    public int getSourceViewBottom() {
        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        int height = layoutParams.height;
        if (isResizable()) {
             height -= mHandleSize / 2;
        } else if (isResizableBottomOnly()) {
            height -= mHandleSize/2;
        }

        return layoutParams.topMargin + height;
    }

    public int getFirstSourceViewTop() {
        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        LayoutParams spacing;
        if (mBackgroundView != null) {
            spacing = (LayoutParams) mBackgroundView.getLayoutParams();
        } else {
            spacing = (LayoutParams) mSourceView.getLayoutParams();
        }

        return layoutParams.topMargin + spacing.topMargin + mPaddingRect.top;
    }

    public int getFirstSourceViewBottom() {
        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        int height = layoutParams.height;
        if (isResizable()) {
             height -= mHandleSize / 2;
        } else if (isResizableBottomOnly()) {
            height -= mHandleSize/2;
        }

        // With two views the bottom is the upper view's top plus its layout height, not the
        // container's bottom.
        if (mSecondSourceView != null) {
            return getFirstSourceViewTop() + mSourceView.getLayoutParams().height;
        }
        return layoutParams.topMargin + height;
    }

    public int getSecondSourceViewTop() {
        LayoutParams layoutParams = (LayoutParams)getLayoutParams();

        // With a background: upper view top plus the heights of the first two background children,
        // the upper view and the spacer; example 100 + 50 + 50 = 200.
        if (mSecondSourceView != null) {
            if (mBackgroundView == null) {
                return layoutParams.topMargin
                    + ((ViewGroup.MarginLayoutParams) mSecondSourceView.getLayoutParams()).topMargin;
            }
            return getFirstSourceViewTop()
                + mBackgroundView.getChildAt(0).getLayoutParams().height
                + mBackgroundView.getChildAt(1).getLayoutParams().height;
        }
        // With a single view the result matches getSourceViewTop.
        ViewGroup.MarginLayoutParams spacing;
        if (mBackgroundView != null) {
            spacing = (ViewGroup.MarginLayoutParams) mBackgroundView.getLayoutParams();
        } else {
            spacing = (ViewGroup.MarginLayoutParams) mSourceView.getLayoutParams();
        }

        return layoutParams.topMargin + spacing.topMargin + mPaddingRect.top;
    }

}
