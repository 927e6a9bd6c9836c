/*
 * Holds a mutable calendar event keyed by an integer id: start and end dates, a description, an
 * optional customer and staffer name, a free tag object and three permission flags. Both
 * constructors set all three flags to true. Getters and setters store and return the Date
 * references as they are, so changing a returned Date changes the event. Equality and hashing use
 * only the id, so two instances with the same id but different dates or text compare equal.
 */
package net.quamera.business.calendar.agenda.data;

import java.util.Date;

public class Event {
	private int mId;
	private Date mStartDate;
	private Date mEndDate;
	private String mDescription;
	private String mCustomer;
	private String mStafferName;
	/**
	 * Free payload set by callers; the agenda adapter looks here for a Booking to choose colors
	 * and icons.
	 */
	private Object mTag;
	private boolean mEditable;
	private boolean mChangeable;
	private boolean mEndDateChangeable;

	/**
	 * Leaves customer and staffer name null.
	 */
	public Event(int id, Date startDate, Date endDate, String description) {
		mId = id;
		mStartDate = startDate;
		mEndDate = endDate;
		mDescription = description;
		mEditable = true;
		mChangeable = true; // Defaults changeable.
		mEndDateChangeable = true;
	}
	
	public Event(int id, Date startDate, Date endDate, String description, String customer) {
		mId = id;
		mStartDate = startDate;
		mEndDate = endDate;
		mDescription = description;
		mCustomer = customer;
		mEditable = true;
		mChangeable = true; // Defaults changeable.
		mEndDateChangeable = true;
	}

	public int getId() {
		return mId;
	}

	public Date getStartDate() {
		return mStartDate;
	}

	public Date getEndDate() {
		return mEndDate;
	}

	public void setStartDate(Date date) {
		mStartDate = date;
	}

	public void setEndDate(Date date) {
		mEndDate = date;
	}

	public String getDescription() {
		return mDescription;
	}
	
	public String getCustomer() {
		return mCustomer;
	}

	public Object getTag() {
		return mTag;
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public boolean isEditable() {
		return mEditable;
	}

	public void setEditable(boolean editable) {
		mEditable = editable;
	}

	public boolean isChangeable() {
		return mChangeable;
	}

	public void setChangeable(boolean changeable) {
		mChangeable = changeable;
	}

	public boolean isEndDateChangeable() {
		return mEndDateChangeable;
	}

	public void setEndDateChangeable(boolean endDateChangeable) {
		mEndDateChangeable = endDateChangeable;
	}

	public String getStafferName() {
		return mStafferName;
	}

	public void setStafferName(String mStafferName) {
		this.mStafferName = mStafferName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Depends only on mId, which keeps it consistent with equals; for example, id 5 hashes to
		// 36.
		return prime + mId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: an Event and a subclass instance with the same id are not equal.
		if (getClass() != obj.getClass())
			return false;
		Event other = (Event) obj;
		return mId == other.mId;
	}
}
