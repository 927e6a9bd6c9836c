/*
 * Work-schedule header showing an uppercased date or week range, an arrow that expands or
 * collapses a calendar, and a filter icon. Clicks on the arrow, the filter and the inherited left
 * and right buttons each become one call on the WorkScheduleHeaderListener. The owner feeds state
 * back through setDate, notifyCalendarExpand and setFilterSelected. The filter icon is hidden at
 * construction when there are no appliances.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.StaffersAndAppliancesUtils;

import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.util.DateHelper;

public class WorkScheduleHeader extends HeaderView {

	private ProximaView mDateView;
	private ImageView mArrowView, mFilterView;
	private WorkScheduleHeaderListener mWorkScheduleHeaderListener;

	public WorkScheduleHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		confViews();
	}

	public WorkScheduleHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		confViews();
	}

	public WorkScheduleHeader(Context context) {
		super(context);
		confViews();
	}

	@Override
	protected void findViews() {
		mDateView = (ProximaView) findViewById(R.id.txtDate);
		mArrowView = (ImageView) findViewById(R.id.imgArrow);
		mFilterView = (ImageView) findViewById(R.id.filterView);
	}

	@Override
	protected void inflate() {
		inflate(R.layout.header_work_schedule);
	}

	private void confViews() {
		// onDateObjClicked is already assigned here, because field initializers run before the
		// constructor body. Only the arrow view gets this listener, not the date text.
		mArrowView.setOnClickListener(onDateObjClicked);
		// Visibility is decided once, at construction, and is not re-evaluated later.
		mFilterView.setVisibility(StaffersAndAppliancesUtils.hasNoAppliances() ? View.GONE : View.VISIBLE);
		mFilterView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// setWorkScheduleListener must be called before the filter icon can be clicked.
				mWorkScheduleHeaderListener.onWorkScheduleFilterRequested();
			}

		});
		// Background colour and shadow are set through HeaderView at construction.
		setViewBackgroundResource(R.color.background_gray_light);
		hideShadow();
	}

	private OnClickListener onDateObjClicked = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mWorkScheduleHeaderListener != null) {
				mWorkScheduleHeaderListener.onExpandCollapseCalendarClicked();
			}
		}

	};

	@Override
	protected void onLeftButtonClicked() {
		if (mWorkScheduleHeaderListener != null) {
			mWorkScheduleHeaderListener.onBackClicked();
		}
	}

	@Override
	protected void onRightButtonClicked() {
		if (mWorkScheduleHeaderListener != null) {
			mWorkScheduleHeaderListener.onMoreClicked();
		}
	}

	public void setDate(Calendar calendar, AgendaMode agendaMode) {
		String date = null;
		// Week mode builds "FROM - TO" from elements 0 and 1 of the week dates: the first without
		// year or weekday, the second as a medium date. Any other mode, including null, shows the
		// calendar's own date as a medium date.
		if (AgendaMode.WEEK.equals(agendaMode)) {
			List<Calendar> calendars = DateHelper.getWeekDates(calendar);
			String fromDate = LocalizationHelper.formatDateWithoutYearAndWeekDay(calendars.get(0).getTime(), getContext(), false).toUpperCase();
			String toDate = LocalizationHelper.formatMediumDate(calendars.get(1).getTime()).toUpperCase();
			date = fromDate + " - " + toDate;
		} else {
			date = LocalizationHelper.formatMediumDate(calendar.getTime()).toUpperCase();
		}
		mDateView.setText(date);
	}

	public void notifyCalendarExpand(boolean isExpanded) {
		if (isExpanded) {
			// Up arrow while expanded, down arrow while collapsed.
			mArrowView.setImageResource(R.drawable.arrow_top_grey);
		} else {
			mArrowView.setImageResource(R.drawable.arrow_bottom_grey);
		}
	}

	public void setWorkScheduleListener(WorkScheduleHeaderListener workScheduleListener) {
		mWorkScheduleHeaderListener = workScheduleListener;
	}

	public interface WorkScheduleHeaderListener {

		void onBackClicked();

		void onExpandCollapseCalendarClicked();

		void onMoreClicked();

		void onWorkScheduleFilterRequested();

	}

	public void setFilterSelected(boolean isFilterSelected) {
		// Only the drawable changes; visibility is left alone, so a filter hidden in confViews
		// stays hidden.
		mFilterView.setImageDrawable(getResources().getDrawable(isFilterSelected ? R.drawable.filters_grey : R.drawable.filters_grey_enabled));
	}

}
