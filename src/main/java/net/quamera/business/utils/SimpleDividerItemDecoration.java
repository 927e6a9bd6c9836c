/*
 * Adds vertical-list spacing and dividers to a RecyclerView. getItemOffsets adds extra space above
 * the first adapter item and below the last one. onDrawOver then paints the divider drawable over
 * the laid-out children: an optional line at the top of the first item, and one line under each
 * child. The bottom line is skipped from the last item onward when mDrawBottom is false. The flags
 * and margins set by the constructors or by setDrawBottom are read on every layout and draw pass.
 */
package net.quamera.business.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple decorator for providing dividers in vertical lists.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private boolean mDrawTop;
    private boolean mDrawBottom;
    private int mMarginFirst;
    private int mMarginLast;
    private int mDividerLeftMargin;
    private int mDividerRightMargin;

    /**
     * Draws a line under every item, including the last, and no top line; all margins stay 0.
     */
    public SimpleDividerItemDecoration(Drawable divider) {
        mDivider = divider;
        mDrawBottom = true;
    }

    public SimpleDividerItemDecoration(Drawable divider, boolean drawTop, boolean drawBottom) {
        mDivider = divider;
        mDrawTop = drawTop;
        mDrawBottom = drawBottom;
    }

    public SimpleDividerItemDecoration(Drawable divider, boolean drawTop, boolean drawBottom, int marginFirst, int marginLast) {
        mDivider = divider;
        mDrawTop = drawTop;
        mDrawBottom = drawBottom;
        mMarginFirst = marginFirst;
        mMarginLast = marginLast;
    }

    public SimpleDividerItemDecoration(Drawable divider, boolean drawTop, boolean drawBottom, int marginFirst, int marginLast, int dividerRightMargin) {
        mDivider = divider;
        mDrawTop = drawTop;
        mDrawBottom = drawBottom;
        mMarginFirst = marginFirst;
        mMarginLast = marginLast;
        mDividerRightMargin = dividerRightMargin;
    }

    public SimpleDividerItemDecoration(Drawable divider, boolean drawTop, boolean drawBottom, int marginFirst, int marginLast, int dividerLeftMargin, int dividerRightMargin) {
        mDivider = divider;
        mDrawTop = drawTop;
        mDrawBottom = drawBottom;
        mMarginFirst = marginFirst;
        mMarginLast = marginLast;
        mDividerLeftMargin = dividerLeftMargin;
        mDividerRightMargin = dividerRightMargin;
    }

    public void setDrawBottom(boolean drawBottom) {
        mDrawBottom = drawBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter positions 0 and itemCount - 1 get extra space, so a one-item list gets both
        // margins. No room is reserved for the divider lines themselves, so they are painted over
        // the items.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top += mMarginFirst;
        }

        if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
            outRect.bottom += mMarginLast;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Lines span the padded width minus the insets. For example, width 1080, padding 16 on
        // each side, left margin 32 and right margin 0 give left 48 and right 1064.
        int left = parent.getPaddingLeft() + mDividerLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mDividerRightMargin;

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The top line starts at the first item's top edge and is one intrinsic drawable
            // height tall.
            if (mDrawTop && parent.getChildAdapterPosition(child) == 0) {
                int top = child.getTop();
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            // Stops the loop at the last adapter item, so no bottom line is drawn under it.
            if (!mDrawBottom && parent.getChildAdapterPosition(child) == (parent.getAdapter().getItemCount() - 1)) {
                break;
            }

            // Starting below the child's bottom margin keeps the line clear of the layout-params
            // gap.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
