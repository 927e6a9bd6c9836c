/*
 * Describes one booking, used both to send a booking and to hold one: service variant, date and
 * time strings, a recurring flag, optional resources and note, plus id, version and status.
 * BookingBuilder takes the required values and splits one Date into separate date and time
 * strings. Its chained setters fill in the rest before build() copies everything into the
 * instance. Gson maps the fields to snake_case keys, with the version under "_version".
 */
package net.quamera.business.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quamera.business.lib.data.BookingStatus;

/**
 * Class represents booking and used for creating booking post parameters.
 */
public class Booking {

    @SerializedName("service_variant_id")
    private int mServiceVariantId;

    @SerializedName("date")
    private String mDate;

    @SerializedName("time")
    private String mTime;

    @SerializedName("recurring")
    private boolean mRecurring;

    @SerializedName("resources")
    private int[] mResourceIds;

    @SerializedName("customer_note")
    private String mCustomerNote;

    /**
     * Id and version are primitives, so an unset value is 0 rather than absent, and Gson writes 0
     * instead of leaving the key out.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("_version")
    private long mVersion;

    /**
     * Null unless status() is called; under Gson's default settings a null field is left out of
     * the JSON.
     */
    @SerializedName("status")
    private BookingStatus mStatus;

    private Booking(BookingBuilder builder) {
        this.mServiceVariantId = builder.mServiceVariantId;
        this.mDate = builder.mDate;
        this.mTime = builder.mTime;
        this.mRecurring = builder.mRecurring;
        this.mResourceIds = builder.mResourceIds;
        this.mCustomerNote = builder.mCustomerNote;
        this.mId = builder.mId;
        this.mVersion = builder.mVersion;
        this.mStatus = builder.mStatus;
    }

    public int getServiceVariantId() {
        return mServiceVariantId;
    }

    /**
     * Returns the "yyyy-MM-dd" string made by the builder, not a Date.
     */
    public String geDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public boolean isRecurring() {
        return mRecurring;
    }

    public int[] getResourceIds() {
        return mResourceIds;
    }

    public String getCustomerNote() {
        return mCustomerNote;
    }

    public int getId() {
        return mId;
    }

    public long getVersion() {
        return mVersion;
    }

    public BookingStatus getStatus() {
        return mStatus;
    }

    public static class BookingBuilder {
        private int mServiceVariantId;
        private String mDate;
        private String mTime;
        private boolean mRecurring;
        private int[] mResourceIds;
        private String mCustomerNote;
        private int mId;
        private long mVersion;
        private BookingStatus mStatus;

        /**
         * The one Date gives both the day and a 24-hour "HH:mm" time, so a Date at 09:05:42 local
         * time yields "09:05" and the seconds are lost. Both formatters use the device's default
         * locale and time zone, so the strings depend on its settings. A null date makes the
         * constructor throw.
         */
        public BookingBuilder(int serviceVariantId, Date date, boolean recurring) {
            SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat timeString = new SimpleDateFormat("HH:mm", Locale.getDefault());

            mServiceVariantId = serviceVariantId;
            mDate = dateString.format(date);
            mTime = timeString.format(date);
            mRecurring = recurring;
        }

        /**
         * The array is stored by reference, so later edits by the caller change the built
         * booking's resources.
         */
        public BookingBuilder resourceIds(int[] resources) {
            mResourceIds = resources;
            return this;
        }

        public BookingBuilder customerNote(String customerNote) {
            mCustomerNote = customerNote;
            return this;
        }

        public BookingBuilder id(int id) {
            mId = id;
            return this;
        }

        public BookingBuilder version(long version) {
            mVersion = version;
            return this;
        }

        public BookingBuilder status(BookingStatus status) {
            mStatus = status;
            return this;
        }

        public Booking build() {
            return new Booking(this);
        }
    }
}
