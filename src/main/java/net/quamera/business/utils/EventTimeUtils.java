/*
 * Computes default start and end times for an event and rounds durations. A start time is rounded
 * up to the next quarter hour and moved to the business's opening time when that is later. Start
 * times, end times and variant start times are all kept within the start day.
 */
package net.quamera.business.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.HoursWithDay;
import net.quamera.business.lib.data.cust.Variant;

public final class EventTimeUtils {

	private EventTimeUtils() {

	}

	public static Date getDefaultStartTime(Calendar currentCal) {
		return getDefaultStartTime(currentCal, null);
	}

	/**
	 * When hour is null, it is taken from the stored business details: the first opening hours of
	 * the entry for the rounded time's weekday, skipping closed days. A later matching entry
	 * overrides an earlier one.
	 */
	public static Date getDefaultStartTime(Calendar currentCal, Hour hour) {
		Calendar defaultStartTime = getStartTimeWithMinuteStep(currentCal);

		Day day = DateUtils.getDay(defaultStartTime);

		if (hour == null) {
			final BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
			if (businessDetails != null) {
				final List<HoursWithDay> businessOpeningHours = businessDetails.getBusinessOpeningHours();
				if (businessOpeningHours != null) {
					for (HoursWithDay hoursWithDay : businessOpeningHours) {
						if (hoursWithDay.getDay() != null) {
							if (hoursWithDay.getDay().equals(day)) {
								if (!hoursWithDay.isClosed()) {
									if (hoursWithDay.getFirstHours() != null) {
										hour = hoursWithDay.getFirstHours().getStartHour();
									}
								}
							}
						}
					}
				}
			}
		}

		if (hour != null) {
			// For today, the opening time is used only if it is later than the rounded time. For
			// another day, it replaces the time outright.
			if (DateUtils.isToday(defaultStartTime)) {
				Calendar cal = (Calendar) defaultStartTime.clone();
				cal.set(Calendar.HOUR_OF_DAY, hour.getHour());
				cal.set(Calendar.MINUTE, hour.getMinute());

				if (cal.after(defaultStartTime)) {
					defaultStartTime.setTime(cal.getTime());
				}
			} else {
				defaultStartTime.set(Calendar.HOUR_OF_DAY, hour.getHour());
				defaultStartTime.set(Calendar.MINUTE, hour.getMinute());
			}
		}

		// NOTE: not show time picker with 23:45 because a 30min event from it will be at the next day 00:15 which is not permitted now
		if (defaultStartTime.get(Calendar.HOUR_OF_DAY) == 23 && defaultStartTime.get(Calendar.MINUTE) > 30) {
			defaultStartTime.set(Calendar.MINUTE, 30);
		}

		return defaultStartTime.getTime();
	}

	public static Date getDefaultEndTime(Calendar currentCal) {
		return getDefaultEndTime(currentCal, 30);
	}

	public static Date getDefaultEndTime(Calendar currentCal, int minutesToAdd) {
		Calendar defaultCal = (Calendar) currentCal.clone();

		defaultCal.add(Calendar.MINUTE, minutesToAdd);

		// Example: 23:40 plus 30 minutes is 00:10 the next day, so the end becomes 23:59 on the
		// start day.
		if (!DateUtils.isSameDay(defaultCal, currentCal)) {
			defaultCal = (Calendar) currentCal.clone();
			defaultCal.set(Calendar.HOUR_OF_DAY, 23);
			defaultCal.set(Calendar.MINUTE, 59);
		}

		return defaultCal.getTime();
	}

	private static final int MINUTE_STEP = 5;
	private static final int MINUTE_STEP_LARGE = 15;

	public static Date alignStartTimeForVariant(Date startTime, final Variant variant) {
		final Calendar endTimeCal = Calendar.getInstance();
		endTimeCal.setTime(startTime);
		endTimeCal.add(Calendar.MINUTE, variant.getDuration());

		//check if end time is same day
		if (!DateUtils.isSameDay(endTimeCal.getTime(), startTime)) {
			endTimeCal.set(Calendar.HOUR_OF_DAY, 0);
			endTimeCal.set(Calendar.MINUTE, 0);
			endTimeCal.add(Calendar.MINUTE, -variant.getDuration());
			startTime = endTimeCal.getTime();
		}

		return startTime;
	}

	public static Calendar getStartTimeWithMinuteStep(Calendar currentCal) {
		Calendar defaultCal = (Calendar) currentCal.clone();

		int minutes = defaultCal.get(Calendar.MINUTE);
		int minutesLeft = minutes % MINUTE_STEP_LARGE;
		// Always advances between 1 and 15 minutes, so 10:07 becomes 10:15 and 10:15 becomes
		// 10:30. 23:50 would reach midnight, so it is clamped to 23:30.
		defaultCal.add(Calendar.MINUTE, MINUTE_STEP_LARGE - minutesLeft);

		if (!DateUtils.isSameDay(defaultCal, currentCal)) {
			defaultCal = (Calendar) currentCal.clone();
			defaultCal.set(Calendar.HOUR_OF_DAY, 23);
			defaultCal.set(Calendar.MINUTE, 30);
		}

		return defaultCal;
	}

	public static int getDurationInMinutes(Date startTime, Date endTime) {
		int duration = (int) DateUtils.minutesBetween(startTime, endTime);
		return normalizeDuration(duration);
	}

	public static int normalizeDuration(int duration) {
		// Rounds up to a multiple of MINUTE_STEP: 42 becomes 45, and 40 stays 40.
		int remainder = duration % MINUTE_STEP;
		if (remainder == 0) {
			return duration;
		} else {
			return duration + (MINUTE_STEP - remainder);
		}
	}
}
