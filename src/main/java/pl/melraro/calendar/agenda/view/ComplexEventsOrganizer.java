/*
 * Lays out overlapping event views side by side by rewriting their RelativeLayout left margins and
 * widths. organize reads each view's margins and size as a pixel rect. It places the rects in
 * input order into the first column where none overlaps vertically, counting how many columns of
 * overlapping rects share each one's span. It then sorts each column by top, works out per-rect
 * divider offsets from the same column and from later columns, and gives each view an equal share
 * of its group's width. Working state lives in fields only for the length of one organize call.
 */
package pl.melraro.calendar.agenda.view;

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

	private static final String TAG = ComplexEventsOrganizer.class.getSimpleName();
	private int mGlobalLeftMargin;
	private int mGlobalWidth;
	private int mDivider;

	public ComplexEventsOrganizer(int leftMargin, int width, int divider) {
		mGlobalLeftMargin = leftMargin;
		mGlobalWidth = width;
		mDivider = divider;
	}

	private class ViewRect {
		public View view;
		public int column = 0;
		public int index = 0;
		public int indexRight = 1;
		public int nextFreeColumns;
		public Rect rect;
		public Rect rectTitle;
		public int columnsInGroup = 1;
		public List<ViewRect> intersectsViewRects = new ArrayList<ViewRect>();
	}

	private List<ViewRect> mRectList;
	/**
	 * Keys run from 0 without gaps, because a rect only opens a new column at the first index with
	 * no list; that is why the loops below can use get(i) for every i under size().
	 */
	private SparseArray<List<ViewRect>> mColumns;
	private SparseArray<List<ViewRect>> mColumnsEnd;
	private SparseIntArray mColumnsMaxIndex;

	@Override
	public void organize(List<View> views) {
		mRectList = createRectList(views);

		mColumns = new SparseArray<List<ViewRect>>();
		for (ViewRect viewRect : mRectList) {
			layoutViewRect(viewRect);
		}
		int size = mColumns.size();
		if (size > 0) {
			sortColumns();
			mColumnsMaxIndex = new SparseIntArray(size);
			mColumnsEnd = new SparseArray<List<ViewRect>>();
			for (int i = size - 1; i >= 0; i--) {
				List<ViewRect> viewRects = mColumns.get(i);
				int index = 0;
				if (viewRects != null) {
					for (ViewRect viewRect : viewRects) {
						viewRect.index = getIndexInColumn(viewRect);
						viewRect.nextFreeColumns = getNextFreeColumnsForViewRect(viewRect);
						// The local index tracks the highest index among rects with nothing
						// overlapping them in later columns; a rect that does overlap later rects
						// is instead filed in mColumnsEnd under its column plus that count, kept
						// sorted by top.
						if (index < viewRect.index && viewRect.nextFreeColumns == 0) {
							index = viewRect.index;
						} else {
							if (viewRect.nextFreeColumns > 0) {
								int column = viewRect.column + viewRect.nextFreeColumns;
								List<ViewRect> endList = mColumnsEnd.get(column);
								if (endList == null) {
									endList = new ArrayList<ComplexEventsOrganizer.ViewRect>();
								}
								endList.add(viewRect);
								Collections.sort(endList, mTimeComparator);
								mColumnsEnd.put(column, endList);
							}
						}
					}
					mColumnsMaxIndex.put(i, index);

					for (ViewRect viewRect : viewRects) {
						// With width 300, divider 10 and two columns in the group, columnWidth is
						// (300 - 10) / 2 = 145, and a rect at index 0 in column 1 starts at
						// leftMargin + 145 + 10, ending exactly at the right edge.
						int columnWidth = (mGlobalWidth - (viewRect.columnsInGroup - 1) * mDivider)
								/ viewRect.columnsInGroup;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRect.view.getLayoutParams();
						layoutParams.leftMargin = mGlobalLeftMargin + viewRect.column * columnWidth;
						if (viewRect.column > 0) {
							layoutParams.leftMargin += viewRect.column * mDivider;
						}
						int dLeft = viewRect.index * mDivider;
						layoutParams.leftMargin += dLeft;
						if (viewRect.nextFreeColumns > 0) {
							int indexRight = getIndexInColumnForEnd(viewRect);
							viewRect.indexRight = indexRight;
							layoutParams.width = columnWidth;
						} else {
							layoutParams.width = columnWidth;
						}
					}
				}

			}
		}
		mRectList = null;
		mColumns = null;
		mColumnsEnd = null;
		mColumnsMaxIndex = null;
	}

	/**
	 * Starts from the rect's indexRight, 1 on a fresh rect; each other overlapping rect in its end
	 * list sets the result to that rect's indexRight plus one, and the top-ordered scan stops
	 * after the first rect starting lower than this one.
	 */
	private int getIndexInColumnForEnd(ViewRect viewRect) {
		int index = viewRect.indexRight;
		List<ViewRect> viewRects = mColumnsEnd.get(viewRect.column + viewRect.nextFreeColumns);
		if (viewRects != null) {
			for (ViewRect viewRectI : viewRects) {
				if (viewRectI != viewRect && intersectsEarlier(viewRectI.rect, viewRect.rect)) {
					index = viewRectI.indexRight + 1;
				}
				if (viewRectI.rect.top > viewRect.rect.top) {
					break;
				}
			}
		}
		return index;
	}

	private int getIndexInColumn(ViewRect viewRect) {
		int index = 0;
		List<ViewRect> viewRects = mColumns.get(viewRect.column);
		if (viewRects != null) {
			for (ViewRect viewRectI : viewRects) {
				if (viewRectI != viewRect && intersectsEarlier(viewRectI.rect, viewRect.rect)) {
					index = viewRectI.index + 1;
				}
				if (viewRectI.rect.top > viewRect.rect.top) {
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Counts overlapping rects rather than columns, so two overlapping rects in one later column
	 * add 2.
	 */
	private int getNextFreeColumnsForViewRect(ViewRect viewRect) {
		int numberOfFreeColumns = 0;
		int size = mColumns.size();
		for (int i = viewRect.column + 1; i < size; i++) {
			List<ViewRect> viewRects = mColumns.get(i);
			if (viewRects != null) {
				for (ViewRect vrNext : viewRects) {
					if (intersectsVertically(vrNext.rectTitle, viewRect.rectTitle)) {
						numberOfFreeColumns++;
					}
				}
			}
		}
		return numberOfFreeColumns;
	}

	private List<ViewRect> createRectList(List<View> views) {
		List<ViewRect> list = new ArrayList<ViewRect>();
		for (View view : views) {
			ViewRect viewRect = new ViewRect();
			viewRect.view = view;
			Rect rect = layoutParams2Rect((RelativeLayout.LayoutParams) viewRect.view.getLayoutParams());
			viewRect.rect = rect;
			viewRect.rectTitle = new Rect(rect.left, rect.top, rect.right, rect.bottom);
			list.add(viewRect);
		}
		return list;
	}

	/**
	 * Uses closed ranges, so rects that only touch, one's bottom equal to the other's top, count
	 * as overlapping.
	 */
	private boolean intersectsVertically(Rect r1, Rect r2) {
		return r1.top <= r2.bottom && r1.bottom >= r2.top || r1.bottom >= r2.top && r1.top <= r2.bottom;
	}

	private boolean intersectsEarlier(Rect r1, Rect r2) {
		return r1.top <= r2.bottom && r1.bottom >= r2.top || r1.bottom >= r2.top && r1.top <= r2.bottom;
	}

	/**
	 * Returns the first column from columnIndex on that is empty or has no rect overlapping this
	 * one, and adds one to its columnsInGroup for each scanned column, even past the returned one,
	 * that holds an overlap. With A 0..100, B 50..150 and C 150..200 placed in order, A lands in
	 * column 0, B in column 1 with group 2 (A is raised to 2), and C in column 0, still with group
	 * 2 because it touches B.
	 */
	private int checkNextColumns(ViewRect viewRectTocheck, int columnIndex) {
		List<ViewRect> viewRects = mColumns.get(columnIndex);
		if (viewRects != null) {
			boolean free = true;
			for (ViewRect viewRect : viewRects) {
				if (intersectsVertically(viewRect.rectTitle, viewRectTocheck.rectTitle)) {
					if (free) {
						viewRectTocheck.columnsInGroup++;
					}
					free = false;
					viewRectTocheck.intersectsViewRects.add(viewRect);
					// Raises each recorded overlapping rect, and the rects that each of those
					// recorded, to at least this rect's group count; rects further along that
					// chain are not updated.
					for (ViewRect viewRectRadioactive : viewRectTocheck.intersectsViewRects) {
						viewRectRadioactive.columnsInGroup = Math.max(viewRectRadioactive.columnsInGroup,
								viewRectTocheck.columnsInGroup);
						for (ViewRect viewRectRadioactiveRadioactive : viewRectRadioactive.intersectsViewRects) {
							viewRectRadioactiveRadioactive.columnsInGroup = Math.max(
									viewRectRadioactiveRadioactive.columnsInGroup, viewRectRadioactive.columnsInGroup);
						}
					}
				}
			}
			if (free == false) {
				columnIndex++;
				columnIndex = checkNextColumns(viewRectTocheck, columnIndex);
			} else {
				// The free column is the answer, but later columns are still scanned so overlaps
				// there are counted and recorded.
				checkNextColumns(viewRectTocheck, columnIndex + 1);
			}
		}
		return columnIndex;
	}

	private void layoutViewRect(ViewRect viewRect) {
		int column = 0;
		column = checkNextColumns(viewRect, column);
		viewRect.column = column;
		List<ViewRect> viewRects = mColumns.get(column);
		if (viewRects == null) {
			viewRects = new ArrayList<ComplexEventsOrganizer.ViewRect>();
		}
		viewRects.add(viewRect);
		mColumns.put(column, viewRects);
	}

	private Rect layoutParams2Rect(RelativeLayout.LayoutParams layoutParams) {
		return new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + layoutParams.width,
				layoutParams.topMargin + layoutParams.height);
	}

	private void sortColumns() {
		int size = mColumns.size();
		for (int i = 0; i < size; i++) {
			List<ViewRect> viewRects = mColumns.get(i);
			if (viewRects != null) {
				Collections.sort(viewRects, mTimeComparator);
			}
		}
	}

	private Comparator<ViewRect> mTimeComparator = new Comparator<ViewRect>() {
		@Override
		public int compare(ViewRect lhs, ViewRect rhs) {
			return lhs.rect.top - rhs.rect.top;
		}
	};

}
