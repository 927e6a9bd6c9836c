/*
 * Lays out overlapping event views side by side inside a shared horizontal band. Each view's
 * current RelativeLayout margins and size become a rectangle, views take the first column, in list
 * order, whose views they do not overlap vertically, and each view's width is the band width split
 * by the size of its overlap group. organize is the only entry point; the column maps and the
 * rectangle list exist only for the length of one call and are cleared at its end. Only leftMargin
 * and width are rewritten; top margin and height are left as they were.
 */
package net.quamera.business.calendar.agenda.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ComplexEventsOrganizer extends EventsOrganizer {
    private static final String TAG = "ComplexEventsOrganizer";

    private List<ViewRect> mRectList;
    private int mGlobalLeftMargin;
    private int mGlobalWidth;
    private int mDivider;
    /**
     * Keyed by column number; keys stay contiguous from 0 because a new column is only opened
     * right after the last one, so iterating 0 to size-1 reads every column.
     */
    private SparseArray<List<ViewRect>> mColumns;
    /**
     * Views that overlap views further right, keyed by their column plus nextFreeColumns and kept
     * sorted by top.
     */
    private SparseArray<List<ViewRect>> mColumnsEnd;
    private SparseIntArray mColumnsMaxIndex;
    /**
     * Orders by top edge ascending; Collections.sort is stable, so views with equal tops keep
     * their insertion order.
     */
    private Comparator<ViewRect> mTimeComparator = new Comparator<ViewRect>() {
        @Override
        public int compare(ViewRect lhs, ViewRect rhs) {
            return lhs.rect.top - rhs.rect.top;
        }
    };

    public ComplexEventsOrganizer(int globalLeftMargin, int globalWidth, int divider) {
        this.mGlobalLeftMargin = globalLeftMargin;
        this.mGlobalWidth = globalWidth;
        this.mDivider = divider;
    }

    private void sortColumns() {
        int size = mColumns.size();
        for (int i = 0; i < size; i++) {
            List<ViewRect> list = mColumns.get(i);
            if (list != null) {
                Collections.sort(list, mTimeComparator);
            }
        }
    }

    @Override
    public void organize(List<View> recs) {
        // Rectangles come from the params each view has before this call, so width and height must
        // already hold pixel sizes.
        mRectList = createRectList(recs);
        mColumns = new SparseArray<>();

        // List order decides placement: an earlier view claims the leftmost free column, and later
        // overlapping views are pushed right.
        for (ViewRect rect : mRectList) {
            layoutViewRect(rect);
        }

        int size = mColumns.size();

        if (size > 0) {
            // Sorting first means that, within a column, views are visited top to bottom, so
            // getIndexInColumn reads the index already computed for the views above.
            sortColumns();
            mColumnsMaxIndex = new SparseIntArray(size);
            mColumnsEnd = new SparseArray<List<ViewRect>>();
            for (int i = size - 1; i >= 0; i--) {
                List<ViewRect> list = mColumns.get(i);
                int max = 0;
                if (list != null) {
                    for (ViewRect rect : list) {
                        rect.index = getIndexInColumn(rect);
                        rect.nextFreeColumns = getNextFreeColumnsForViewRect(rect);

                        if (max < rect.index && rect.nextFreeColumns == 0) {
                            max = rect.index;
                        } else if (rect.nextFreeColumns > 0) {
                            // For a view in column 1 that overlaps two views to its right, the key
                            // is 1 + 2 = 3.
                            int rightColumn = rect.column + rect.nextFreeColumns;
                            List<ViewRect> endList = mColumnsEnd.get(rightColumn);
                            if (endList == null) {
                                endList = new ArrayList<ViewRect>();
                            }
                            endList.add(rect);

                            Collections.sort(endList, mTimeComparator);
                            mColumnsEnd.put(rightColumn, endList);
                        }
                    }
                    mColumnsMaxIndex.put(i, max);
                    for (ViewRect rect : list) {
                        // Width splits the band into columnsInGroup parts with a divider between
                        // them: width 300, divider 10 and a group of 3 gives (300 - 20) / 3 = 93
                        // with integer division; column 2 then starts 2 * 93 + 2 * 10 = 206 past
                        // the global left margin.
                        int width = (mGlobalWidth - (rect.columnsInGroup - 1) * mDivider) / (rect.columnsInGroup);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rect.view.getLayoutParams();
                        params.leftMargin = mGlobalLeftMargin + rect.column * width;

                        if (rect.column > 0) {
                            params.leftMargin += rect.column * mDivider;
                        }

                        int l = rect.index * mDivider;
                        params.leftMargin += l;

                        if (rect.nextFreeColumns > 0) {
                            rect.indexRight = getIndexInColumnForEnd(rect);
                            params.width = width;
                        } else {
                            params.width = width;
                        }
                    }
                }
            }
        }
        // Dropping the working state releases the view references; the next organize call rebuilds
        // everything from scratch.
        mRectList = null;
        mColumns = null;
        mColumnsEnd = null;
        mColumnsMaxIndex = null;
    }

    /**
     * Starts from the view's current indexRight, which is 1 on a new ViewRect, then takes one more
     * than the indexRight of the last overlapping view in the same end list, stopping after the
     * first view that starts below r.
     */
    private int getIndexInColumnForEnd(ViewRect r) {
        int index = r.indexRight;

        List<ViewRect> list = mColumnsEnd.get(r.column + r.nextFreeColumns);

        if (list != null) {
            for (ViewRect viewRect : list) {
                if (viewRect != r && intersectsEarlier(viewRect.rect, r.rect)) {
                    index = viewRect.indexRight + 1;
                }
                if (viewRect.rect.top > r.rect.top) {
                    return index;
                }
            }
        }

        return index;
    }

    // index of the view within its column (left offset is index * mDivider)
    private int getIndexInColumn(ViewRect r) {
        int index = 0;

        List<ViewRect> list = mColumns.get(r.column);

        if (list != null) {
            for (ViewRect viewRect : list) {
                if (viewRect != r && intersectsEarlier(viewRect.rect, r.rect)) {
                    index = viewRect.index + 1;
                }
                // The check comes after the overlap test, so the first view starting below r can
                // still raise the index before the loop returns.
                if (viewRect.rect.top > r.rect.top) {
                    return index;
                }
            }
        }

        return index;
    }


    /**
     * Counts views, not columns: a view that overlaps two views in column 2 and one in column 3
     * gets 3.
     */
    private int getNextFreeColumnsForViewRect(ViewRect r) {
        int size = mColumns.size();

        int count = 0;
        for (int i = r.column + 1; i < size; i++) {
            List<ViewRect> list = mColumns.get(i);

            if (list != null) {
                for (ViewRect viewRect : list) {
                    if (intersectsVertically(viewRect.rectTitle, r.rectTitle)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    private List<ViewRect> createRectList(List<View> globalViewList) {
        List<ViewRect> viewRectList = new ArrayList<>();
        for (View globalView : globalViewList) {
            ViewRect viewRect = new ViewRect();
            viewRect.view = globalView;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRect.view.getLayoutParams();

            viewRect.rect = layoutParams2Rect(layoutParams);
            // A separate Rect with the same coordinates, so placement and overlap tests use their
            // own object.
            viewRect.rectTitle = new Rect(viewRect.rect.left, viewRect.rect.top, viewRect.rect.right, viewRect.rect.bottom);

            viewRectList.add(viewRect);
        }

        return viewRectList;
    }

    /**
     * Inclusive test on top and bottom only: spans 0–100 and 100–200 count as overlapping, since
     * they touch at 100; horizontal position is ignored.
     */
    private boolean intersectsVertically(Rect r1, Rect r2) {
        return (((r1.top <= r2.bottom) && (r1.bottom >= r2.top)) || (r1.bottom >= r2.top) && (r1.top <= r2.bottom));
    }

    /**
     * The same inclusive vertical test as intersectsVertically; it does not compare which of the
     * two starts first.
     */
    private boolean intersectsEarlier(Rect r1, Rect r2) {
        return (((r1.top <= r2.bottom) && (r1.bottom >= r2.top)) || (r1.bottom >= r2.top) && (r1.top <= r2.bottom));
    }

    /**
     * Recurses column by column until it reaches a column that does not exist yet, collecting
     * every overlapping view in intersectsViewRects and raising columnsInGroup. Views A 0–100, B
     * 50–150 and C 120–200 placed in that order: A takes column 0; B overlaps A, so it goes to
     * column 1 and both get a group of 2; C fits column 0 but overlaps B in column 1, so C and B
     * end up with a group of 2.
     */
    private int checkNextColumns(ViewRect viewRect, int column) {
        List<ViewRect> columnList = mColumns.get(column);
        if (columnList != null) {
            boolean isBusy = false;
            for (ViewRect recordViewRect : columnList) {
                // conflict with a view already in this column
                if (intersectsVertically(viewRect.rectTitle, recordViewRect.rectTitle)) {
                    viewRect.intersectsViewRects.add(recordViewRect);
                    viewRect.columnsInGroup++;
                    isBusy = true;
                    for (ViewRect vr : viewRect.intersectsViewRects) {
                        // The larger group size spreads to the views this one overlaps and to
                        // their own recorded overlaps, two steps out, so earlier views widen their
                        // group when a later view joins.
                        vr.columnsInGroup = Math.max(vr.columnsInGroup, viewRect.columnsInGroup);
                        for (ViewRect innerVR : vr.intersectsViewRects) {
                            innerVR.columnsInGroup = Math.max(innerVR.columnsInGroup, vr.columnsInGroup);
                        }
                    }
                }
            }

            if (isBusy) { // column taken
                column = checkNextColumns(viewRect, column + 1);
            } else {
                // Even when this column is free, later columns are still scanned so their overlaps
                // count toward columnsInGroup; the returned column is discarded.
                checkNextColumns(viewRect, column + 1);
            }
        }

        return column;
    }

    private void layoutViewRect(ViewRect viewRect) {
        // The search always starts at column 0, so a view reuses the leftmost gap it fits in.
        viewRect.column = checkNextColumns(viewRect, 0);
        List<ViewRect> list = mColumns.get(viewRect.column);
        if (list == null) {
            list = new ArrayList<ViewRect>();
        }
        list.add(viewRect);
        mColumns.put(viewRect.column, list);
    }

    /**
     * Right and bottom are left + width and top + height.
     */
    private Rect layoutParams2Rect(RelativeLayout.LayoutParams layoutParams) {
        return new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + layoutParams.width, layoutParams.topMargin
                + layoutParams.height);
    }

    /**
     * Per-view working data for one organize call: the placed column, the offset indexes, the
     * count of overlapping views to the right, the group size used for width, and the earlier
     * views it overlaps.
     */
    private class ViewRect {
        public View view;
        public Rect rect;
        public Rect rectTitle;
        public int column = 0;
        public int index = 0;
        public int indexRight = 1;
        public int nextFreeColumns;
        public int columnsInGroup = 1;
        public List<ViewRect> intersectsViewRects = new ArrayList<>();
    }
}
