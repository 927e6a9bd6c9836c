/*
 * RecyclerView adapter that shows one CalendarResourceView per calendar resource for a given date.
 * setResourcesAndNeededData stores the list together with the filtering flags and the column width
 * shared by every row; binding sizes each view from that width and hands it the resource and date.
 * The gesture listener is attached when views are created, and "show all" clicks are passed on
 * through an inner listener to the HorizontalAdapterListener, if one is set.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.CalendarResourceViewHolder> {

    private Context mContext;
    private List<CalendarResource> mResources;
    private Date date;
    private boolean staffersFiltered;
    private boolean moreThanOneResource;
    private int columnWidth;
    private int hoursWidth;

    private CalendarView.GestureListener mGestureListener;
    private HorizontalAdapterListener mHorizontalAdapterListener;

    public HorizontalAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the values; it does not notify the RecyclerView, so the caller must trigger a
     * refresh for bound rows to pick them up.
     */
    public void setResourcesAndNeededData(List<CalendarResource> resources, Date date, boolean isFiltered, boolean moreThanOneResource, int columnWidth, int hoursWidth) {
        mResources = resources;
        this.date = date;
        this.staffersFiltered = isFiltered;
        this.moreThanOneResource = moreThanOneResource;
        this.columnWidth = columnWidth;
        this.hoursWidth = hoursWidth;
    }

    public void setStaffersFiltered(boolean staffersFiltered) {
        this.staffersFiltered = staffersFiltered;
    }

    public void setGestureListener(CalendarView.GestureListener listener) {
        mGestureListener = listener;
    }

    public void setHorizontalAdapterListener(HorizontalAdapterListener horizontalAdapterListener) {
        mHorizontalAdapterListener = horizontalAdapterListener;
    }

    @Override
    public CalendarResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalendarResourceView calendarResourceView = new CalendarResourceView(mContext);
        // The gesture listener is read here, at creation time, so it must be set before the first
        // views are created; views created earlier keep the old listener.
        calendarResourceView.setOnTouchListener(mGestureListener);
        return new CalendarResourceViewHolder(calendarResourceView);
    }

    @Override
    public void onBindViewHolder(CalendarResourceViewHolder holder, int position) {
        CalendarResourceView calendarResourceView = holder.mView;
        // Each row is the column width plus a fixed 12dp offset from resources; the height wraps
        // the content.
        int wantedWidth = columnWidth + mContext.getResources().getDimensionPixelSize(R.dimen.offset_12dp);
        ViewGroup.LayoutParams calendarResourceViewLayoutParams = new RelativeLayout.LayoutParams(wantedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // New params are built on every bind, replacing any params a recycled view had before.
        calendarResourceView.setLayoutParams(calendarResourceViewLayoutParams);
        calendarResourceView.setCalendarResourceViewListener(mCalendarResourceViewListener);
        calendarResourceView.assignResource(mResources.get(position), date);
        // The tag carries the bound resource, so code that only holds the view can read back which
        // resource it shows.
        calendarResourceView.setTag(mResources.get(position));

        calendarResourceView.setFocusable(false);
        calendarResourceView.setFocusableInTouchMode(false);

        // The show-all button is offered only when exactly one column is shown: a staff member
        // while staff is filtered, or a resource when there is more than one resource. Index 0 is
        // the only item in that case.
        if (getItemCount() == 1) {
            if (ResourceType.STAFF_MEMBER.equals(mResources.get(0).getType()) && staffersFiltered) {
                calendarResourceView.showAllButton(mContext.getString(R.string.calendar_show_working_staff));
            } else if (ResourceType.RESOURCE.equals(mResources.get(0).getType()) && moreThanOneResource) {
                calendarResourceView.showAllButton(mContext.getString(R.string.calendar_show_all_resources));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no list set the adapter reports zero items.
        return mResources == null ? 0 : mResources.size();
    }

    /**
     * Forwards the view's show-all click; with no adapter listener set, the click is ignored.
     */
    private CalendarResourceView.CalendarResourceViewListener mCalendarResourceViewListener = new CalendarResourceView.CalendarResourceViewListener() {
        @Override
        public void onShowAllClicked() {
            if (mHorizontalAdapterListener != null) {
                mHorizontalAdapterListener.onShowAllClicked();
            }
        }
    };

    class CalendarResourceViewHolder extends RecyclerView.ViewHolder {

        private CalendarResourceView mView;

        public CalendarResourceViewHolder(CalendarResourceView calendarResourceView) {
            super(calendarResourceView);
            mView = calendarResourceView;
        }
    }

    public interface HorizontalAdapterListener {
        void onShowAllClicked();
    }
}
