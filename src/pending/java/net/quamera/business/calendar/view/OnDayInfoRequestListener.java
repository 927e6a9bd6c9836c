package net.quamera.business.calendar.view;

import java.util.Date;
import java.util.List;

import net.quamera.business.calendar.data.DayInfo;

/**
 * Supplies day info page by page, forwards or back from a date, and hears when the days change.
 */
public interface OnDayInfoRequestListener {

	List<DayInfo> onNextDayInfoRequested(Date date);

	List<DayInfo> onPrevDayInfoRequested(Date date);

	void onDayInfoSelected(List<DayInfo> days);

	/**
	 * Called when a swipe to other days begins, before the new days are requested.
	 */
	void onDayInfoChangeStarted();
}
