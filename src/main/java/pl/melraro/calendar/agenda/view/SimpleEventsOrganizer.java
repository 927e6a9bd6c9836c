/*
 * Lays out overlapping event views side by side. Each view's layout params are read as a
 * rectangle, and views are placed longest first into the lowest-numbered column whose rectangles
 * don't overlap them vertically. Once all columns are known, each view's leftMargin and width are
 * rewritten so the columns share the available width. mColumns and mRectList hold state only
 * during a single organize call and are cleared at its end.
 */
package pl.melraro.calendar.agenda.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

class SimpleEventsOrganizer extends EventsOrganizer {
    
    /**
     * Pairs a view with the rectangle taken from its layout params and the column it was assigned.
     */
    private class ViewRect{
        public View view;
        public Rect rect;
        public int column = 0;
    }    
    
    /**
     * Maps a column index to the rectangles already placed in it. Keys fill from 0 upward without
     * gaps, because a new column is only opened one past the last occupied one.
     */
    private SparseArray<List<Rect>> mColumns;
    
    private int mGlobalWidth;
    private int mGlobalLeftMargin;
    private int mDivider;
    
    private List<ViewRect> mRectList;
    
    public SimpleEventsOrganizer(int globalLeftMargin, int globalWidth, int divider){
        mGlobalLeftMargin = globalLeftMargin;
        mGlobalWidth = globalWidth;
        mDivider = divider;
    } 
    
    @Override
    public void organize(List<View> views) {
        mRectList = createRectList(views);
        mColumns = new SparseArray<List<Rect>>();
        
        // The copy keeps every view for the margin pass, because the loop below empties mRectList.
        List<ViewRect> oldList = new ArrayList<ViewRect>(mRectList);
        // Placing longer events first lets them claim the lower columns, and shorter ones fill in
        // beside them.
        ViewRect rect = findLongest(mRectList);
        while(rect != null){
            mRectList.remove(rect);
            layoutViewRect(rect);
            rect = findLongest(mRectList);
        }
        
        int columnCount = mColumns.size();
        // With no views there are no columns and no params are changed.
        if(columnCount > 0){
            // E.g. width 300, divider 10 and 3 columns give (300 - 20) / 3 = 93, and column 2 gets
            // leftMargin = globalLeft + 2*93 + 2*10 = globalLeft + 206. Integer division may leave
            // a few pixels unused on the right.
            int columnWidth = (mGlobalWidth - (columnCount - 1) * mDivider) / columnCount;
            mColumns.clear();
            for(ViewRect vr : oldList){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)vr.view.getLayoutParams();
                lp.leftMargin = mGlobalLeftMargin + vr.column * columnWidth;
                if(vr.column > 0){
                    lp.leftMargin += vr.column * mDivider;
                }
                lp.width = columnWidth;
            }
        }

        
        mRectList = null;
        mColumns = null;
    }

    private List<ViewRect> createRectList(List<View> views) {
        List<ViewRect> rectList = new ArrayList<ViewRect>();
        for(View view : views){
            ViewRect viewRect = new ViewRect();
            viewRect.view = view;
            viewRect.rect = layoutParams2Rect((RelativeLayout.LayoutParams)viewRect.view.getLayoutParams());
            rectList.add(viewRect);
        }
        return rectList;
    }
    
    private ViewRect findLongest(List<ViewRect> list){
        ViewRect rect = null;
        int longestSize = 0;
        int count = list.size();
        if(count > 0){
            rect = list.get(0);
            // Ties keep the earlier element, since only a strictly greater height replaces the
            // current pick. An empty list yields null, which ends the loop in organize.
            longestSize = rect.rect.height();
            for(int i = 1; i < count; i++){
                ViewRect r = list.get(i);
                int size = r.rect.height();
                if(size > longestSize){
                    rect = r;
                    longestSize = size;
                }
            }
        }
        return rect;
    }

    /**
     * Only vertical extent is compared. Edges that touch count as overlap, so an event ending at
     * 100 and one starting at 100 go to different columns.
     */
    private boolean intersects(Rect r1, Rect r2) {
        if(r1.top <= r2.top && r1.bottom >= r2.top){
            return true;
        }else if(r1.top >= r2.top && r1.top <= r2.bottom){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Returns the first column from level upward that is either empty or holds no overlapping
     * rectangle. The recursion goes one level deeper for each blocked column.
     */
    private int checkNextColumns(Rect rect, int level){
        List<Rect> list = mColumns.get(level);
        if(list != null){
            boolean doesntIntersect = true;
            for(Rect r : list){
                if(intersects(r, rect)){
                    doesntIntersect = false;
                    break;
                }
            }
            if(!doesntIntersect){
                level = checkNextColumns(rect, level + 1);
            }
        }

        
        return level;
    }

    private void layoutViewRect(ViewRect rect) {
        rect.column = checkNextColumns(rect.rect, 0);
        List<Rect> rectList = mColumns.get(rect.column);
        if(rectList == null){
            rectList = new ArrayList<Rect>();
        }
        rectList.add(rect.rect);
        
        mColumns.put(rect.column, rectList);

    }
    
    /**
     * Builds a rectangle in parent coordinates from the margins plus the width and height in the
     * params.
     */
    private Rect layoutParams2Rect(RelativeLayout.LayoutParams lp){
        return new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
    }

}
