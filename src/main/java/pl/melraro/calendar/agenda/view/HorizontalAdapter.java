/*
 * Binds a list of CalendarResource entries to CalendarResourceView items in a horizontal
 * RecyclerView, sizing each item from the screen width. setData supplies the offsets and touch
 * listener, and setResourcesAndNeededData or its work-schedule variant supplies the list and the
 * labels; getItemCount stays 0 until a list is set. When the list has one entry the item is also
 * set up with a show-all label, and in work-schedule mode each item also gets its hours summary.
 * Show-all clicks from any item are forwarded to the adapter's listener.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;

import pl.melraro.calendar.util.UiUtils;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.CalendarResourceViewHolder> {

	private List<CalendarResource> mResources;
	private Calendar mStartDate;
	private int mBookingsPluralResId;
	private boolean mLeftContentVisible;
	private Context mContext;
	private AgendaPageScheduleView.GestureListener mGestureListener;
	private int mLeftOffset;
	private int mLeftContentWidth;
	private float mVisibleResourcesOnOnePage;
	private String mShowAllStaffText;
	private String mShowAllResourcesText;

	private List<String> mHoursSummary;
	private boolean mIsForWorkSchedule;
	private HorizontalAdapterListener mHorizontalAdapterListener;

	public HorizontalAdapter(Context context) {
		Log.d("HorizontalAdapter", "constructor");
		mContext = context;
	}

	/**
	 * Call before any view holder is created: the gesture listener is attached only in
	 * onCreateViewHolder, and the left offset is read at each bind.
	 */
	public void setData(int leftOffset, int leftContentWidth, float visibleResourcesOnOnePage, AgendaPageScheduleView.GestureListener gestureListener) {
		Log.d("HorizontalAdapter", "setData");

		mLeftOffset = leftOffset;
		mLeftContentWidth = leftContentWidth;
		mVisibleResourcesOnOnePage = visibleResourcesOnOnePage;
		mGestureListener = gestureListener;
	}

	public void setResourcesAndNeededData(List<CalendarResource> resources, Calendar startDate, int bookingsPluralResId, boolean leftContentVisible, String showAllStaffText, String showAllResourcesText) {
		Log.d("HorizontalAdapter", "setResourcesAndNeededData");
		mResources = resources;
		mStartDate = startDate;
		mBookingsPluralResId = bookingsPluralResId;
		mLeftContentVisible = leftContentVisible;
		mShowAllStaffText = showAllStaffText;
		mShowAllResourcesText = showAllResourcesText;
	}

	/**
	 * hoursSummary is read at the same positions as resources, so it needs an entry for each
	 * resource; calling setResourcesAndNeededData later does not clear the work-schedule flag set
	 * here.
	 */
	public void setResourcesAndNeededDataForWorkSchedule(List<String> hoursSummary, List<CalendarResource> resources, Calendar startDate, int bookingsPluralResId, boolean leftContentVisible, String showAllStaffText, String showAllResourcesText) {
		setResourcesAndNeededData(resources, startDate, bookingsPluralResId, leftContentVisible, showAllStaffText, showAllResourcesText);
		mIsForWorkSchedule = true;
		mHoursSummary = hoursSummary;
	}

	public void setHorizontalAdapterListener(HorizontalAdapterListener horizontalAdapterListener) {
		mHorizontalAdapterListener = horizontalAdapterListener;
	}

	@Override
	public CalendarResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CalendarResourceView view = new CalendarResourceView(mContext);
		view.setOnTouchListener(mGestureListener);
		return new CalendarResourceViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CalendarResourceViewHolder holder, int position) {
		CalendarResourceView view = holder.mView;
		// Items share the space right of the offset, at most 4.5 per screen: on a 1080 pixel
		// screen with offset 90, two items get 990 / 2 = 495 each, while ten get 990 / 4.5 = 220.
		int width = (int) ((UiUtils.getScreenWidth(mContext) - mLeftOffset) / Math.min(getItemCount(), ((float) 4.5)));
		// A lone item next to visible left content fills what remains, e.g. 1080 - 90 - 200 = 790.
		if ((getItemCount() == 1) && mLeftContentVisible) {
			width = UiUtils.getScreenWidth(mContext) - mLeftOffset - mLeftContentWidth;
		}
		view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setCalendarResourceViewListener(mCalendarResourceViewListener);
		view.assignResource(mResources.get(position));

		view.setTag(mResources.get(position));
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
		// Staff members get the staff label; any other resource type gets the resources label.
		if (getItemCount() == 1) {
			view.confForSingleResource(mResources.get(0).getType() == ResourceType.STAFF_MEMBER ? mShowAllStaffText : mShowAllResourcesText);
		}

		if (mIsForWorkSchedule) {
			view.assignHoursCount(mHoursSummary.get(position));
			// Only the first item is configured for opening hours, using the left offset.
			if (position == 0) {
				view.configureOpeningHoursItemView(mLeftOffset);
			}
		}
	}

	@Override
	public int getItemCount() {
		if (mResources == null) {
			return 0;
		}
		Log.d("HorizontalAdapter", "getItemCount " + mResources.size());
		return mResources.size();
	}

	class CalendarResourceViewHolder extends RecyclerView.ViewHolder {

		private CalendarResourceView mView;

		public CalendarResourceViewHolder(CalendarResourceView itemView) {
			super(itemView);
			mView = itemView;
		}
	}

	/**
	 * One listener instance serves every item; clicks made before a HorizontalAdapterListener is
	 * set are dropped.
	 */
	private CalendarResourceView.CalendarResourceViewListener mCalendarResourceViewListener = new CalendarResourceView.CalendarResourceViewListener() {

		@Override
		public void onShowAllClicked() {
			if (mHorizontalAdapterListener != null)
				mHorizontalAdapterListener.onShowAllClicked();
		}
	};

	public interface HorizontalAdapterListener {
		void onShowAllClicked();
	}

}
