/*
 * Holds one day's id, title, date, an optional tag and its events split into columns, which
 * DayInfo.Builder fills before build. The constructor sorts every column with EventComparator, so
 * readers get columns ordered by start time. Equality and hashing rest on the id alone.
 */
package pl.melraro.calendar.agenda.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DayInfo {

    private long mId;
    private Object mTag;
    private String mTitle;
    private Date mDate;
    /**
     * Column list shared with the Builder that made it; the Builder always starts it with seven
     * columns.
     */
    private List<List<Event>> mEvents;

    /**
     * Takes the builder's list by reference and sorts each column in place. Later addEvent calls
     * on the same builder therefore change this DayInfo and leave that column unsorted.
     */
    private DayInfo(Builder builder) {
        this.mId = builder.mId;
        this.mTitle = builder.mTitle;
        this.mDate = builder.mDate;
        this.mEvents = builder.mEvents;

        // Sort the events in every column.
        if (mEvents != null) {
            for (int i = 0; i < mEvents.size(); i++) {
                Collections.sort(mEvents.get(i), new EventComparator());
            }
        }
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * Produces a copy of the list of event columns. If no events were set, 7 empty columns
     * are returned.
     * @return List of columns with events.
     */
    public List<List<Event>> getEvents() {
        // Copies only the outer list; each column is the same list object held here, so editing a
        // column changes this DayInfo.
        if (mEvents == null) {
            // Create empty columns if no events were set.
            List<List<Event>> cols = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                cols.add(new ArrayList<Event>());
            }
            return cols;
        } else {
            return new ArrayList<>(mEvents);
        }
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, matching equals, which
     * compares ids only. For example, id 5 gives 31 + 5 = 36.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (mId ^ (mId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null) {
            return false;
        }
        // A subclass instance never equals a DayInfo with the same id, because the classes must
        // match exactly.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DayInfo other = (DayInfo) obj;
        if (mId != other.mId){
            return false;
        }
        return true;
    }

    /**
     * Orders nulls last, then by start date ascending. On equal starts a SecondEvent comes first,
     * then earlier end date. For example, two events both starting at 9:00 and ending at 10:00 and
     * 11:00 sort 10:00 first, unless only the 11:00 one is a SecondEvent, which then leads.
     * Non-null events need non-null start dates, and on a tie non-null end dates too.
     */
    public static class EventComparator implements Comparator<Event> {

        @Override
        public int compare(Event o1, Event o2) {
            if (o1 == null && o2 == null){
                return 0;
            } else if (o1 == null) {
                return 1;
            } else if (o2 == null){
                return -1;
            } else {
                int c = o1.getStartDate().compareTo(o2.getStartDate());
                if (c != 0){
                    return c;
                } else {
                    // we want o1 to be placed before o2 if o1 is of type SecondEvent
                    if (o1 instanceof SecondEvent && !(o2 instanceof SecondEvent)){
                        return -1;
                    } else if (o2 instanceof SecondEvent && !(o1 instanceof SecondEvent)) {
                        return 1;
                    } else {
                        return o1.getEndDate().compareTo(o2.getEndDate());
                    }
                }
            }
        }
    }

    public static class Builder {

        /**
         * Held as int here and widened to long in DayInfo.
         */
        private int mId;
        private String mTitle;
        private Date mDate;
        private List<List<Event>> mEvents;

        /**
         * Creates seven empty columns, so valid column indexes run from 0 to 6.
         */
        public Builder(int id, String title, Date date) {
            this.mId = id;
            this.mTitle = title;
            this.mDate = date;
            this.mEvents = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                this.mEvents.add(new ArrayList<Event>());
            }
        }

        /**
         * Skips a null event silently; a columnIndex outside 0 to 6 makes ArrayList.get throw
         * IndexOutOfBoundsException.
         */
        public Builder addEvent(Event event, int columnIndex) {
            if (event != null) {
                this.mEvents.get(columnIndex).add(event);
            }
            return this;
        }

        /**
         * Each call makes a new DayInfo sharing this builder's lists, so several builds from one
         * builder all see later additions.
         */
        public DayInfo build() {
            return new DayInfo(this);
        }
    }
}
