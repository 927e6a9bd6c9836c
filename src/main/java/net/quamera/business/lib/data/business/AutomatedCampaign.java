/*
 * Campaign schedule built from a type, an optional list of ranges and an optional list of API date
 * strings, with fields that Gson maps to value, selectedRanges and selectedDates. Callers see only
 * one range at a time, although the JSON holds a list. Dates are stored as strings and converted
 * to and from Calendar through CalendarUtils on each get or set. clone copies the lists so the
 * copy's lists can change without touching the source.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.lib.utils.CalendarUtils;

public class AutomatedCampaign implements Serializable {

	/**
	 * The JSON key holds a list, but getSelectedRanges and setSelectedRanges expose only its first
	 * element.
	 */
	@SerializedName("selectedRanges")
	private List<SelectedRanges> mSelectedRanges;		/* optional */

	@SerializedName("selectedDates")
	private List<String> mSelectedDates;				/* optional */

	@SerializedName("value")
	private AutomatedCampaignType mAutomatedCampaignType;

	public AutomatedCampaign(AutomatedCampaignType automatedCampaignType) {

		mAutomatedCampaignType = automatedCampaignType;

	}

	/**
	 * No-argument constructor used by clone, which then fills each field itself.
	 */
	private AutomatedCampaign() {
	}

	/**
	 * Each range is copied through SelectedRanges.clone. The date list is new, but it holds the
	 * same immutable strings. The type enum is shared by reference. A null list stays null in the
	 * copy.
	 */
	@Override
	public AutomatedCampaign clone() {

		AutomatedCampaign clone = new AutomatedCampaign();

		if (mSelectedRanges != null) {

			clone.mSelectedRanges = new ArrayList<>();

			for (SelectedRanges range : mSelectedRanges) {

				clone.mSelectedRanges.add(range.clone());
			}
		}

		if (mSelectedDates != null) {

			clone.mSelectedDates = new ArrayList<>();

			for (String date : mSelectedDates) {

				clone.mSelectedDates.add(date);
			}
		}

		clone.mAutomatedCampaignType = mAutomatedCampaignType;

		return clone;
	}

	public SelectedRanges getSelectedRanges() {
		// Returns the first range, or null when the list is null, empty or starts with null; any
		// later ranges are ignored.
		return mSelectedRanges != null && !mSelectedRanges.isEmpty() && mSelectedRanges.get(0) != null ? mSelectedRanges.get(0) : null;
	}

	public void setSelectedRanges(SelectedRanges selectedRanges) {
		// Arrays.asList gives a fixed-size list, so adding to mSelectedRanges later would throw
		// UnsupportedOperationException. A null argument clears the field to null rather than
		// leaving an empty list.
		mSelectedRanges = (selectedRanges == null) ? null : Arrays.asList(selectedRanges);
	}

	public List<String> getSelectedDates() {
		return mSelectedDates;
	}

	/**
	 * Returns null rather than an empty list when no dates are stored, so callers must null-check
	 * the result.
	 */
	public ArrayList<Calendar> getSelectedDatesAsCalendarList() {

		ArrayList<Calendar> calendars = null;

		if (mSelectedDates != null) {

			calendars = new ArrayList<>();

			for (String selectedDate: mSelectedDates) {
                calendars.add(CalendarUtils.formatApiStringToCalendar(selectedDate));
			}
		}

		return calendars;
	}

    public Calendar getSelectedDateByPosition(int position) {
        // Only a null list or a null element yields null; a position outside the list throws
        // IndexOutOfBoundsException from get.
        return mSelectedDates != null && mSelectedDates.get(position) != null ? CalendarUtils.formatApiStringToCalendar(mSelectedDates.get(position)) : null;
    }

	/**
	 * A null argument clears the dates to null. Otherwise each Calendar is turned into an API
	 * string in input order, replacing the whole list.
	 */
	public void setSelectedDates(List<Calendar> calendars) {

		List<String> selectedDates = null;

		if (calendars != null) {

			selectedDates = new ArrayList<>();

			for (Calendar calendar : calendars) {
				selectedDates.add(CalendarUtils.formatCalendarForApiString(calendar));
			}
		}

		mSelectedDates = selectedDates;
	}

	public AutomatedCampaignType getAutomatedCampaignType() {
		return mAutomatedCampaignType;
	}

	public void setAutomatedCampaignType(AutomatedCampaignType automatedCampaignType) {
		mAutomatedCampaignType = automatedCampaignType;
	}

	public boolean isEmpty() {
		// True only when all three fields are null; an empty but non-null list still makes this
		// false.
		return (mSelectedRanges == null && mSelectedDates == null && mAutomatedCampaignType == null);
	}
}
