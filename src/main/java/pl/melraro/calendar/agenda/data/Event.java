/*
 * A plain calendar event: an int id, start and end dates, a description, an optional customer, a
 * free tag and staffer name, plus editable, changeable and end-date-changeable flags that both
 * constructors set to true. Identity rests only on the id and exact class, so moving an event with
 * setStartDate or setEndDate leaves its equals and hashCode unchanged.
 */
package pl.melraro.calendar.agenda.data;

import java.util.Date;

public class Event {

    private int mId;
    /**
     * The Date objects passed in are stored and returned as they are, so changing one from outside
     * also moves this event.
     */
    private Date mStartDate;
    private Date mEndDate;
    private String mDescription;
    private String mCustomer;
    private Object mTag;
    private boolean mEditable;
    private boolean mChangeable;
    private boolean mEndDateChangeable;
    private String mStafferName;

    /**
     * Leaves the customer, tag and staffer name null; all three flags start true.
     */
    public Event(int id, Date startDate, Date endDate, String description) {
        this.mId = id;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mDescription = description;
        this.mEditable = true;
        this.mChangeable = true;
        this.mEndDateChangeable = true;
    }

    /**
     * Matches the four-argument constructor, except that it also stores the customer.
     */
    public Event(int id, Date startDate, Date endDate, String description, String customer) {
        this.mId = id;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        this.mDescription = description;
        this.mCustomer = customer;
        this.mEditable = true;
        this.mChangeable = true;
        this.mEndDateChangeable = true;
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
        this.mStartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.mEndDate = endDate;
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
        this.mTag = tag;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }

    public boolean isChangeable() {
        return mChangeable;
    }

    public void setChangeable(boolean changeable) {
        this.mChangeable = changeable;
    }

    public boolean isEndDateChangeable() {
        return mEndDateChangeable;
    }

    public void setEndDateChangeable(boolean endDateChangeable) {
        this.mEndDateChangeable = endDateChangeable;
    }

    public String getStafferName(){
        return mStafferName;
    }

    public void setStafferName(String stafferName){
        mStafferName = stafferName;
    }

    /**
     * Equals 31 + id; for example, id 7 gives 38.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a ShiftEvent and a plain Event with the same id are never equal.
        if (getClass() != obj.getClass())
            return false;
        Event other = (Event) obj;
        if (mId != other.mId)
            return false;
        return true;
    }


}
