/*
 * Binds one CalendarResourceView per CalendarResource in a horizontal RecyclerView.
 * setResourcesAndNeededData stores the list and the layout values that binding reads. The gesture
 * listener is attached when a view is created, and "show all" clicks from any view are forwarded
 * to one HorizontalAdapterListener.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;

/**
 * {@link RecyclerView.Adapter} that displays {@link CalendarResource} columns.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.CalendarResourceViewHolder> {

	// content
	private List<CalendarResource> mResources;
	private Date date;
	private HorizontalAdapterListener mHorizontalAdapterListener;

	private Context mContext;

	private boolean staffersFiltered;
	private boolean moreThanOneResource;

	// list params
	private int columnWidth;
	private int hoursWidth;

	// resource list events listener
	private CalendarResourceView.CalendarResourceViewListener mCalendarResourceViewListener = new CalendarResourceView.CalendarResourceViewListener() {
		@Override
		public void onShowAllClicked() {
			if (mHorizontalAdapterListener != null) {
				mHorizontalAdapterListener.onShowAllClicked();
			}
		}
	};
	private CalendarView.GestureListener mGestureListener;

	public HorizontalAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Only stores the values; the caller has to trigger a refresh so that bound views pick them
	 * up.
	 */
	public void setResourcesAndNeededData(List<CalendarResource> resources, Date date, boolean staffersFiltered, boolean moreThanOneResource, int columnWidth, int hoursWidth) {
		mResources = resources;
		this.date = date;
		this.staffersFiltered = staffersFiltered;
		this.moreThanOneResource = moreThanOneResource;
		this.columnWidth = columnWidth;
		this.hoursWidth = hoursWidth;
	}

	public void setStaffersFiltered(boolean staffersFiltered) {
		this.staffersFiltered = staffersFiltered;
	}

	/**
	 * Views take the listener that is set when they are created, so set it before views exist.
	 */
	public void setGestureListener(CalendarView.GestureListener gestureListener) {
		mGestureListener = gestureListener;
	}

	public void setHorizontalAdapterListener(HorizontalAdapterListener listener) {
		mHorizontalAdapterListener = listener;
	}

	@Override
	public CalendarResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CalendarResourceView view = new CalendarResourceView(mContext);
		view.setOnTouchListener(mGestureListener);
		CalendarResourceViewHolder calendarResourceViewHolder = new CalendarResourceViewHolder(view);
		return calendarResourceViewHolder;
	}

	@Override
	public void onBindViewHolder(CalendarResourceViewHolder holder, int position) {
		CalendarResourceView view = holder.mView;

		// Each column is the given width plus a fixed 12dp offset.
		int mainColumnWidth = columnWidth + mContext.getResources().getDimensionPixelSize(R.dimen.offset_12dp);
		view.setLayoutParams(new RelativeLayout.LayoutParams(mainColumnWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
		view.setCalendarResourceViewListener(mCalendarResourceViewListener);
		view.assignResource(mResources.get(position), date);
		// The tag carries the resource, so code holding the view can recover it.
		view.setTag(mResources.get(position));

		view.setFocusable(false);
		view.setFocusableInTouchMode(false);

		// The button appears only when a single column is shown: staff filtered to working
		// staffers, or resources when more than one exists.
		if (getItemCount() == 1) {
			if (ResourceType.STAFF_MEMBER.equals(mResources.get(0).getType()) && staffersFiltered) {
				view.showAllButton(mContext.getString(R.string.calendar_show_working_staff));
			}
			else if (ResourceType.RESOURCE.equals(mResources.get(0).getType()) && moreThanOneResource) {
				view.showAllButton(mContext.getString(R.string.calendar_show_all_resources));
			}
		}
	}

	@Override
	public int getItemCount() {
		// Returns 0 until resources are set.
		return mResources == null ? 0 : mResources.size();
	}

	/** Used to communicate between {@link HorizontalAdapter} and the containing class. */
	public interface HorizontalAdapterListener {

		void onShowAllClicked();
	}

	//----------------------------------------------------------
	// CalendarResourceViewHolder
	//----------------------------------------------------------
	class CalendarResourceViewHolder extends RecyclerView.ViewHolder {

		public CalendarResourceViewHolder(CalendarResourceView view) {
			super(view);
			this.mView = view;
		}

		private CalendarResourceView mView;

	}

}//end class
