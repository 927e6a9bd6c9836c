/*
 * Common base for bookings read by Gson, holding an id, service, resources, type, and a start and
 * end kept as strings. The date getters and setters convert through DateFormatUtils on each call,
 * so the strings remain the stored form and the Date values are derived from them.
 * ChronologicComparator orders bookings by the parsed start.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DateFormatUtils;

public abstract class BaseBooking implements Serializable {
    @SerializedName("id")
    protected Integer mId;
    @SerializedName("booked_from")
    protected String mBookedFrom;
    @SerializedName("booked_till")
    protected String mBookedTo;
    @SerializedName("service")
    protected BookingService mService;
    @SerializedName("resources")
    protected List<Resource> mResources;
    @SerializedName("type")
    private BookingType mType;

    public Integer getId() {
        return mId;
    }
    public String getBookedFrom() {
        return mBookedFrom;
    }
    public String getBookedTo() {
        return mBookedTo;
    }

    public BookingService getService() {
        return mService;
    }

    public List<Resource> getResources() {
        return mResources;
    }

    /**
     * Parses on every call, so a sort pays one parse for each side of each comparison.
     */
    public Date getBookedFromAsDate() {
        return DateFormatUtils.getStringAsDate(mBookedFrom);
    }

    public Date getBookedToAsDate() {
        return DateFormatUtils.getStringAsDate(mBookedTo);
    }

    public void setBookedFrom(Date bookedFrom) {
        mBookedFrom = DateFormatUtils.formatDate(bookedFrom);
    }

    public void setBookedTo(Date bookedToEdited) {
        mBookedTo = DateFormatUtils.formatDate(bookedToEdited);
    }

    public BookingType getType() {
        return mType;
    }

    public void setType(BookingType bookingType) {
        mType = bookingType;
    }

    public static class ChronologicComparator implements Comparator<BaseBooking> {
        @Override
        public int compare(BaseBooking o1, BaseBooking o2) {
            Date bookedFromO1 = o1.getBookedFromAsDate();
            Date bookedFromO2 = o2.getBookedFromAsDate();
            // o1 is checked first: a null start on o1 returns 0 if o2 is also null, else 1.
            if (bookedFromO1 == null) {
                return bookedFromO2 == null ? 0 : 1;
            }
            // A dated o1 against an undated o2 gives -1, so bookings with a start sort before
            // those without one.
            if (bookedFromO2 == null){
                return -1;
            }
            // With starts at 09:00 and 10:00, o1 comes first and -1 is returned. Equal instants
            // fall through to 0.
            if (bookedFromO1.before(bookedFromO2)) {
                return -1;
            }
            if (bookedFromO2.before(bookedFromO1)) {
                return 1;
            } else {
                return 0;
            }
        }
        /**
         * Any two instances count as equal, since the comparator holds no state.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ChronologicComparator;
        }
    }
}
