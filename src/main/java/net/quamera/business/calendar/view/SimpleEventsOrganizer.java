/*
 * Places overlapping event views side by side by rewriting their RelativeLayout left margin and
 * width. organize turns each view's params into a rect, assigns the rects tallest first to the
 * lowest column where they overlap nothing already placed, then gives every view one shared column
 * width. The working list and the column map exist only during one organize call.
 */
package net.quamera.business.calendar.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

class SimpleEventsOrganizer extends EventsOrganizer {
  private class ViewRect {
    public View view;
    public Rect rect;
    public int column = 0;
  }

  /**
   * Rects not yet placed, removed one at a time, tallest first.
   */
  private List<ViewRect> mRectList;
  private SparseArray<List<Rect>> mColumns;

  private int mGlobalLeftMargin;
  private int mGlobalWidth;
  private int mDivider;

  public SimpleEventsOrganizer(int globalLeftMargin, int globalWidth, int divider) {
    mGlobalLeftMargin = globalLeftMargin;
    mGlobalWidth = globalWidth;
    mDivider = divider;
  }

  @Override
  public void organize(List<View> views) {
    mRectList = createRectList(views);

    mColumns = new SparseArray<List<Rect>>();

    ArrayList<ViewRect> allRects = new ArrayList<ViewRect>(mRectList);
    ViewRect longest = findLongest(mRectList);

    while (longest != null) {
      mRectList.remove(longest);
      layoutViewRect(longest);

      longest = findLongest(mRectList);
    }

    int count = mColumns.size();
    if (count > 0) {
      // Columns are filled from 0 upward with no gaps, so count is the number of columns. Example:
      // width 300, divider 10 and 3 columns give (300 - 20) / 3 = 93, with integer division
      // dropping any remainder.
      int columnWidth = (mGlobalWidth - ((count - 1) * mDivider)) / count;
      mColumns.clear();
      for (ViewRect viewRect: allRects) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) viewRect.view.getLayoutParams();

        // In that example, column 2 starts 2 * 93 + 2 * 10 = 206 past the global left margin.
        // Every view gets the same width, whether or not it overlaps anything.
        params.leftMargin = mGlobalLeftMargin + (viewRect.column * columnWidth);
        if (viewRect.column > 0) {
          params.leftMargin += (viewRect.column * mDivider);
        }
        params.width = columnWidth;
      }
    }

    mRectList = null;
    mColumns = null;
  }

  private List<ViewRect> createRectList(List<View> views) {
    List<ViewRect> rectList = new ArrayList<ViewRect>();
    for (View view: views) {
      ViewRect viewRect = new ViewRect();
      viewRect.view = view;
      // Each view must carry RelativeLayout.LayoutParams whose width and height are pixel sizes,
      // because they become the rect's extent.
      viewRect.rect = layoutParams2Rect((RelativeLayout.LayoutParams)viewRect.view.getLayoutParams());
      rectList.add(viewRect);
    }

    return rectList;
  }

  private ViewRect findLongest(List<ViewRect> rectList) {
    int size = rectList.size();
    if (size > 0) {
      ViewRect longest = rectList.get(0);
      int height = longest.rect.height();
      for (int i = 1; i < size; i++) {
        ViewRect r1 = rectList.get(i);
        int currHeight = r1.rect.height();
        // The strict comparison keeps the earliest view among equal heights.
        if (currHeight > height) {
          longest = r1;
          height = currHeight;
        }
      }

      return longest;
    } else {
      return null;
    }
  }

  private boolean intersects(Rect r1, Rect r2) {
    // Both ends are inclusive, so rects that only touch count as overlapping: 100-200 and 200-300
    // intersect.
    return ((r1.top <= r2.top) && (r1.bottom >= r2.top)) || ((r1.top >= r2.top) && (r1.top <= r2.bottom));
  }

  private int checkNextColumns(Rect rect, int currentColumn) {
    int nextColumn = currentColumn;
    List<Rect> rects = mColumns.get(nextColumn);
    if (rects != null) {
      for (Rect r: rects) {
        if (intersects(r, rect)) {
          // Tries each following column in turn. A column with no list yet is empty, so the search
          // always ends.
          nextColumn = checkNextColumns(rect, nextColumn + 1);
          break;
        }
      }
    }

    return nextColumn;
  }

  private void layoutViewRect(ViewRect viewRect) {
    viewRect.column = checkNextColumns(viewRect.rect, 0);

    List<Rect> rects = mColumns.get(viewRect.column);
    if (rects == null) {
      rects = new ArrayList<Rect>();
    }

    rects.add(viewRect.rect);
    mColumns.put(viewRect.column, rects);
  }

  private Rect layoutParams2Rect(RelativeLayout.LayoutParams layoutParams) {
    return new Rect(layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.leftMargin + layoutParams.width,
                    layoutParams.topMargin + layoutParams.height);
  }
}
