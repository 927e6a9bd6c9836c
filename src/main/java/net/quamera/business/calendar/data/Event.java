/*
 * Holds one calendar entry: an integer id, start and end dates, a description, optional customer
 * and staffer names, a free tag object and three permission flags. Subclasses add their own data
 * and mark their kind with tag interfaces. Equality and hash codes rest only on the id and the
 * exact class.
 */
package net.quamera.business.calendar.data;

import java.util.Date;

public class Event {

    /**
     * Only field read by equals and hashCode, so two events of one class with equal ids count as
     * the same key in hash maps and sets, even when their dates differ.
     */
    private int mId;
    private Date mStartDate;
    private Date mEndDate;
    private String mDescription;
    private boolean mEditable;
    private boolean mChangeable;
    private boolean mEndDateChangeable;
    private Object mTag;

    private String mCustomer;
    private String mStafferName;

    /**
     * Leaves customer and staffer name null and turns all three permission flags on; callers
     * restrict an event afterwards through the setters.
     */
    public Event(int id, Date startDate, Date endDate, String description) {
        mId = id;
        mStartDate = startDate;
        mEndDate = endDate;
        mDescription = description;
        mEditable = true;
        mChangeable = true;
        mEndDateChangeable = true;
    }

    /**
     * Like the four-argument constructor but also records the customer.
     */
    public Event(int id, Date startDate, Date endDate, String description, String customer) {
        mId = id;
        mStartDate = startDate;
        mEndDate = endDate;
        mDescription = description;
        mCustomer = customer;
        mEditable = true;
        mChangeable = true;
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

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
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

    public void setStafferName(String stafferName) {
        mStafferName = stafferName;
    }

    @Override
    public int hashCode() {
        // With id 7 the result is 31 * 1 + 7 = 38.
        final int prime = 31;
        int result = 1;
        result = prime * result + mId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class check, so two events of different subclasses are never equal, even with the
        // same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Event other = (Event) obj;
        if (mId != other.mId) {
            return false;
        }
        return true;
    }
}
