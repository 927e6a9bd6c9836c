/*
 * Lays out event views inside a RelativeLayout so that views whose vertical ranges overlap sit
 * side by side in equal-width columns. organize turns each view's margins and size into a Rect,
 * then keeps taking the tallest unplaced rect and putting it in the lowest-index column where it
 * overlaps nothing already placed. The number of columns used then sets one shared width, and each
 * view's left margin and width are rewritten from its column index. The working list and the
 * column map live only during a single organize call and are set to null afterwards.
 */
package net.quamera.business.calendar.agenda.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

class SimpleEventsOrganizer extends EventsOrganizer {

    /**
     * Added to every view's left margin, so all columns start at this offset.
     */
    private int mGlobalLeftMargin;
    /**
     * Total width shared among the columns and the gaps between them.
     */
    private int mGlobalWidth;
    /**
     * Gap in pixels between two adjacent columns.
     */
    private int mDivider;

    /**
     * Rects not yet placed; organize drains this list as views are assigned columns.
     */
    private List<ViewRect> mRectList;

    /**
     * Maps a column index to the rects already placed in it. Indices stay contiguous from 0,
     * because checkNextColumns only moves past columns that exist.
     */
    private SparseArray<List<Rect>> mColumns;


    public SimpleEventsOrganizer(int globalLeftMargin, int globalWidth, int divider) {
        mGlobalLeftMargin = globalLeftMargin;
        mGlobalWidth = globalWidth;
        mDivider = divider;
    }

    @Override
    public void organize(List<View> views) {
        mRectList = createRectList(views);
        mColumns = new SparseArray<>();
        // Keeps every ViewRect for the final pass, because the loop below removes entries from
        // mRectList.
        List<ViewRect> result = new ArrayList<>(mRectList);
        // Placing taller views first lets later, shorter ones fit around them. On equal heights
        // the earlier view wins, since only a strictly greater height replaces the current pick.
        ViewRect vr = findLongest(mRectList);
        while (vr != null) {
            mRectList.remove(vr);
            layoutViewRect(vr);
            vr = findLongest(mRectList);
        }
        int columnsCount = mColumns.size();
        if (columnsCount > 0) {
            // Integer division drops any remainder, e.g. a width of 300, a divider of 10 and 3
            // columns give (300 - 20) / 3 = 93. An empty views list leaves columnsCount at 0, so
            // no layout params change.
            int width = (mGlobalWidth - (columnsCount - 1) * mDivider) / columnsCount;
            mColumns.clear();
            for (ViewRect viewRect : result) {
                // Every view must carry RelativeLayout.LayoutParams; any other type throws
                // ClassCastException here and in createRectList.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRect.view.getLayoutParams();
                // For column 2 with width 93 and divider 10, the left margin becomes the global
                // margin + 186 + 20.
                layoutParams.leftMargin = mGlobalLeftMargin + viewRect.column * width;
                if (viewRect.column > 0) {
                    layoutParams.leftMargin += viewRect.column * mDivider;
                }
                layoutParams.width = width;
            }
        }
        mRectList = null;
        mColumns = null;
    }

    private List<ViewRect> createRectList(List<View> views) {
        List<ViewRect> result = new ArrayList<>();
        for (View view : views) {
            ViewRect vr = new ViewRect();
            vr.view = view;
            vr.rect = layoutParams2Rect((RelativeLayout.LayoutParams) vr.view.getLayoutParams());
            result.add(vr);
        }
        return result;
    }

    /**
     * Returns null for an empty list, which is what ends the placement loop in organize.
     */
    private ViewRect findLongest(List<ViewRect> rects) {
        int maxHeight;
        ViewRect longestRect;
        int rectsCount = rects.size();
        if (rectsCount > 0) {
            longestRect = rects.get(0);
            maxHeight = longestRect.rect.height();
            for (int i = 1; i < rectsCount; i++) {
                ViewRect vr = rects.get(i);
                int height = vr.rect.height();
                if (height > maxHeight) {
                    maxHeight = height;
                    longestRect = vr;
                }
            }
        } else {
            longestRect = null;
        }
        return longestRect;
    }

    /**
     * Compares only vertical ranges, and touching edges count as overlap: a rect ending at 100
     * overlaps one starting at 100.
     */
    private boolean intersects(Rect rect1, Rect rect2) {
        return  (rect1.top <= rect2.top && rect1.bottom >= rect2.top)
                || (rect1.top >= rect2.top && rect1.top <= rect2.bottom);
    }

    /**
     * Returns the first index at or after columnIndex whose column holds no overlapping rect,
     * recursing one level per occupied column. Example: column 0 holds 0–200 and column 1 holds
     * 300–400, so a rect at 100–150 clashes with column 0 and gets 1.
     */
    private int checkNextColumns(Rect rect, int columnIndex) {
        List<Rect> rects = mColumns.get(columnIndex);
        if (rects != null) {
            for (Rect r : rects) {
                if (intersects(r, rect)) {
                    columnIndex++;
                    columnIndex = checkNextColumns(rect, columnIndex);
                    break;
                }
            }
        }
        return columnIndex;
    }

    private void layoutViewRect(ViewRect viewRect) {
        int columnIndex = checkNextColumns(viewRect.rect, 0);
        viewRect.column = columnIndex;
        List<Rect> rects = mColumns.get(columnIndex);
        if (rects == null) {
            rects = new ArrayList<>();
        }
        // Adding the rect here makes it visible to later, shorter views when they check this
        // column.
        rects.add(viewRect.rect);
        mColumns.put(columnIndex, rects);
    }

    /**
     * Left and top come from the margins, and right and bottom add width and height, so the params
     * are expected to hold explicit pixel sizes.
     */
    private Rect layoutParams2Rect(RelativeLayout.LayoutParams params) {
        return new Rect(params.leftMargin, params.topMargin,
                params.leftMargin + params.width, params.topMargin + params.height);
    }


    /**
     * Pairs a view with its rect and its assigned column, which stays 0 until layoutViewRect sets
     * it.
     */
    private class ViewRect {
        public View view;
        public Rect rect;
        public int column = 0;
    }
}
