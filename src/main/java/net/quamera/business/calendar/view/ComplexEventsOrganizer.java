/*
 * Places event views in a day column so that events overlapping in time sit side by side. organize
 * turns each view's RelativeLayout params into a rectangle and puts each view in the lowest column
 * where it overlaps nothing vertically. While doing that it raises columnsInGroup on the views it
 * overlaps, so an overlap group agrees on how many columns share the width. Columns are then
 * sorted by top and walked from the highest down, filling the per-view counters and rewriting
 * leftMargin and width. All working state lives in fields that exist only during one organize
 * call.
 */
package net.quamera.business.calendar.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Changes layout params so that events can be displayed in one day layout without intersections
 */
class ComplexEventsOrganizer extends EventsOrganizer {

	private static final String TAG = "ComplexEventsOrganizer";

	/**
	 * Working record for one view: its rectangles plus the placement and counters that organize
	 * fills in.
	 */
	private class ViewRect {
		public View view;
		public Rect rect; // event rectangle
		public Rect rectTitle; //event time label
		public int column = 0;
		public int index = 0;
		public int indexRight = 1;
		public int nextFreeColumns;
		/**
		 * Number of columns sharing the width in this view's overlap group; starts at 1 and is
		 * only raised.
		 */
		public int columnsInGroup = 1;
		/**
		 * Views in later columns found overlapping this one when its column was chosen; used to
		 * pass a larger columnsInGroup on to them.
		 */
		public List<ViewRect> intersectsViewRects = new ArrayList<ViewRect>();
	}

	private List<ViewRect> mRectList;
	/**
	 * Maps a column number to the views in it; keys fill from 0 without gaps, because a view opens
	 * a new column only at the first number that has no list.
	 */
	private SparseArray<List<ViewRect>> mColumns;

	// special column - needed for end column index calculation
	private SparseArray<List<ViewRect>> mColumnsEnd;
	private SparseIntArray mColumnsMaxIndex;
	private int mGlobalLeftMargin;
	private int mGlobalWidth;
	/**
	 * Gap in pixels between neighbouring columns.
	 */
	private int mDivider;

	private Comparator<ViewRect> mTimeComparator = new Comparator<ViewRect>() {
		@Override
		public int compare(ViewRect r1, ViewRect r2) {
			return r1.rect.top - r2.rect.top;
		}
	};

	public ComplexEventsOrganizer(int leftMargin, int width, int divider) {
		mGlobalLeftMargin = leftMargin;
		mGlobalWidth = width;
		mDivider = divider;
	}

	private void sortColumns() {
		int colLength = mColumns.size();
		for (int i = 0; i < colLength; i++) {
			List<ViewRect> rectList = mColumns.get(i);
			if (rectList != null)
				Collections.sort(rectList, mTimeComparator);
		}
	}

	@Override
	public void organize(List<View> viewList) {
		mRectList = createRectList(viewList);
		// Views are placed in list order, so earlier views claim the lower columns.
		mColumns = new SparseArray<List<ViewRect>>();
		for (ViewRect rec : mRectList) {
			layoutViewRect(rec);
		}

		int colLength = mColumns.size();
		if (colLength > 0) {
			sortColumns();
			mColumnsMaxIndex = new SparseIntArray(colLength);
			mColumnsEnd = new SparseArray<List<ViewRect>>();
			for (int i = colLength - 1; i >= 0; i--) {
				final List<ViewRect> thisColumnRefs = mColumns.get(i);
				if (thisColumnRefs != null) {
					int maxTmpIndex = 0;
					for (ViewRect ref : thisColumnRefs) {
						final int tmpIndex = getIndexInColumn(ref);
						ref.index = tmpIndex;
						// Counts overlapping views in higher columns, not distinct columns.
						final int tmp2 = getNextFreeColumnsForViewRect(ref);
						ref.nextFreeColumns = tmp2;
						if (maxTmpIndex < tmpIndex && tmp2 == 0) {
							maxTmpIndex = tmpIndex;
						}
						else {
							if (tmp2 > 0) {
								// A view that overlaps something to its right is filed under its
								// column plus that count, kept sorted by top, for
								// getIndexInColumnForEnd.
								final int columnEnd = ref.column + tmp2;
								List<ViewRect> rectEndList = mColumnsEnd.get(columnEnd);
								if (rectEndList == null) {
									rectEndList = new ArrayList<ViewRect>();
								}
								rectEndList.add(ref);
								Collections.sort(rectEndList, mTimeComparator);
								mColumnsEnd.put(columnEnd, rectEndList);
							}
						}
					}
					mColumnsMaxIndex.put(i, maxTmpIndex);
					for (ViewRect ref : thisColumnRefs) {
						// Per-column width: the group's width minus its gaps, shared out by
						// integer division. Width 300, divider 10 and 3 columns give (300 - 20) /
						// 3 = 93, leaving 1 pixel unused.
						final int leftMargin = (mGlobalWidth - (ref.columnsInGroup - 1) * mDivider) / (ref.columnsInGroup);
						final RelativeLayout.LayoutParams refLayout = (RelativeLayout.LayoutParams)ref.view.getLayoutParams();
						// Each earlier column adds one width plus one divider: with the numbers
						// above, column 2 starts 2 * (93 + 10) = 206 pixels past the global
						// margin.
						refLayout.leftMargin = mGlobalLeftMargin + ((leftMargin + (1 * (ref.column > 0 ? mDivider : 0))) * ref.column);
						refLayout.leftMargin += ref.index * mDivider;
						if (ref.nextFreeColumns > 0) {
							ref.indexRight = getIndexInColumnForEnd(ref);
							refLayout.width = leftMargin;
						}
						else {
							refLayout.width = leftMargin;
						}
					}
				}
			}
		}

		// Dropping the working state means each call starts fresh.
		mRectList = null;
		mColumns = null;
		mColumnsEnd = null;
		mColumnsMaxIndex = null;
	}

	/**
	 * Walks the views filed under the same end column in top order; each one that overlaps ref
	 * sets the result to its indexRight + 1, and the walk stops after the first view that starts
	 * below ref.
	 */
	private int getIndexInColumnForEnd(ViewRect ref) {
		int tmpIndexRight = ref.indexRight;
		final List<ViewRect> columnList = mColumnsEnd.get(ref.column + ref.nextFreeColumns);
		if (columnList != null) {
			for (ViewRect columnRef : columnList) {
				if (columnRef != ref) {
					if (intersectsEarlier(columnRef.rect, ref.rect)) {
						tmpIndexRight = columnRef.indexRight + 1;
					}
					if (columnRef.rect.top > ref.rect.top) {
						break;
					}
				}
			}
		}
		return tmpIndexRight;
	}

	/**
	 * Same walk over ref's own column using index; returns 0 when no other view overlaps.
	 */
	private int getIndexInColumn(ViewRect ref) {
		int tmpIndex = 0;
		final List<ViewRect> columnList = mColumns.get(ref.column);
		if (columnList != null) {
			for (ViewRect columnRef : columnList) {
				if (columnRef != ref) {
					if (intersectsEarlier(columnRef.rect, ref.rect)) {
						tmpIndex = columnRef.index + 1;
					}
					if (columnRef.rect.top > ref.rect.top) {
						break;
					}
				}
			}
		}
		return tmpIndex;
	}


	/**
	 * Counts each view in any column right of ref's whose vertical span overlaps ref's.
	 */
	private int getNextFreeColumnsForViewRect(ViewRect ref) {
		int nextFreeColumns = 0;

		int colLength = mColumns.size();
		for (int i = ref.column + 1; i < colLength; i++) {
			final List<ViewRect> list = mColumns.get(i);
			if (list != null) {
				for (ViewRect nextRef : list) {
					if (intersectsVertically(nextRef.rectTitle, ref.rectTitle)) {
						nextFreeColumns++;
					}
				}
			}
		}

		return nextFreeColumns;
	}

	private List<ViewRect> createRectList(List<View> viewList) {
		List<ViewRect> rectList = new ArrayList<ViewRect>();
		for (View view : viewList) {
			ViewRect viewRect = new ViewRect();
			viewRect.view = view;
			viewRect.rect = layoutParams2Rect((RelativeLayout.LayoutParams)viewRect.view.getLayoutParams());
			// A copy of rect, so overlap checks on either give the same answer.
			viewRect.rectTitle = new Rect(viewRect.rect.left, viewRect.rect.top, viewRect.rect.right, viewRect.rect.bottom);
			rectList.add(viewRect);
		}
		return rectList;
	}

	private boolean intersectsVertically(Rect rec1, Rect rec2) {
		// Inclusive test: spans 100–200 and 200–300 count as overlapping.
		return rec1.top <= rec2.bottom && rec1.bottom >= rec2.top || rec1.bottom >= rec2.top && rec1.top <= rec2.bottom;
	}

	private boolean intersectsEarlier(Rect rec1, Rect rec2) {
		return rec1.top <= rec2.bottom && rec1.bottom >= rec2.top || rec1.bottom >= rec2.top && rec1.top <= rec2.bottom;
	}

	/**
	 * Returns the first column from colNr on where rec overlaps nothing, or the first column
	 * without a list. Each column with an overlap raises rec.columnsInGroup once and records the
	 * views it overlaps.
	 */
	private int checkNextColumns(ViewRect rec, int colNr) {
		List<ViewRect> list = mColumns.get(colNr);
		if (list != null) {
			boolean freeColumn = true;
			for (ViewRect ref : list) {
				if (intersectsVertically(ref.rectTitle, rec.rectTitle)) {
					if (freeColumn) {
						rec.columnsInGroup++;
					}
					freeColumn = false;
					rec.intersectsViewRects.add(ref);

					// ensure that all intersected view refs know that they are belonging to intersection with more number of colums
					for (ViewRect viewRect : rec.intersectsViewRects) {
						viewRect.columnsInGroup = Math.max(viewRect.columnsInGroup, rec.columnsInGroup);
						for (ViewRect viewRect2 : viewRect.intersectsViewRects) {
							viewRect2.columnsInGroup = Math.max(viewRect2.columnsInGroup, viewRect.columnsInGroup);
						}
					}
				}
			}
			if (!freeColumn) {
				return checkNextColumns(rec, colNr + 1);
			}
			else {
				// The scan still goes on to the right for its effect on columnsInGroup, but the
				// free column found here is what is returned.
				checkNextColumns(rec, colNr + 1);
			}
		}
		return colNr;
	}

	private void layoutViewRect(ViewRect viewRect) {
		viewRect.column = checkNextColumns(viewRect, 0);
		List<ViewRect> list = mColumns.get(viewRect.column);
		if (list == null) {
			list = new ArrayList<ViewRect>();
		}
		list.add(viewRect);
		mColumns.put(viewRect.column, list);
	}

	private Rect layoutParams2Rect(RelativeLayout.LayoutParams par) {
		return new Rect(par.leftMargin, par.topMargin, par.leftMargin + par.width, par.topMargin + par.height);
	}


}
