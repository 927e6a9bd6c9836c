package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Request body for adding a reservation, or for updating one when an ID is set. Build it through
 * Builder so the times are formatted.
 */
public class ReservationParams implements Serializable {

    // Required fields

    @SerializedName("business_id")
    private int mBusinessId;

    @SerializedName("reserved_from")
    private String mReservedFrom;

    @SerializedName("reserved_till")
    private String mReservedTill;

    @SerializedName("resources")
    private List<Integer> mResourceIds;


    // Optional fields

    @SerializedName("id")
    private int mId;

    @SerializedName("reason")
    private String mReason;

    /**
     * Primitive boolean, so it is always sent and defaults to false.
     */
    @SerializedName("overbooking")
    private boolean mOverbooking;

    public ReservationParams(Builder builder) {
        mId = builder.mId;
        mBusinessId = builder.mBusinessId;
        mReservedFrom = builder.mReservedFrom;
        mReservedTill = builder.mReservedTill;
        mResourceIds = builder.mResourceIds;
        mReason = builder.mReason;
        mOverbooking = builder.mOverbooking;
    }

    /**
     * Returns the ID of booking you want to update (optional).
     *
     * @return the reservation ID
     */
    public int getId() {
        return mId;
    }

    /**
     * Returns the ID of the business for which you want to add a reservation.
     *
     * @return the business ID
     */
    public int getBusinessId() {
        return mBusinessId;
    }

    /**
     * Gets the date and time when the reservation starts.
     * Format is: "yyyy-MM-dd'T'HH:mm
     *
     * @return the reservation start date
     */
    public String getReservedFrom() {
        return mReservedFrom;
    }

    /**
     * Gets the date and time when the reservation end.
     * Format is: "yyyy-MM-dd'T'HH:mm
     *
     * @return the reservation end date
     */
    public String getReservedTill() {
        return mReservedTill;
    }

    /**
     * Returns IDs of resources related to reservation.
     *
     * @return the list of resources IDs
     */
    public List<Integer> getResourceIds() {
        return mResourceIds;
    }

    /**
     * Returns the reservation reason.
     *
     * @return the reason
     */
    public String getReason() {
        return mReason;
    }

    public static class Builder implements Serializable {

        private int mId;
        private int mBusinessId;
        private String mReservedFrom;
        private String mReservedTill;
        private List<Integer> mResourceIds;
        private String mReason;
        private boolean mOverbooking;

        /**
         * Null dates are skipped, which leaves the matching field null. Non-null dates are cut to
         * minute precision in the JVM's default time zone, so a time of 14:05:37 becomes
         * "...T14:05" with the seconds dropped.
         */
        public Builder(int businessId, Date reservedFrom, Date reservedTill, List<Integer> resourceIds) {
            // A new formatter is made per builder because SimpleDateFormat is not thread-safe.
            // Locale.US keeps the digits ASCII whatever the device locale is.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);

            mBusinessId = businessId;
            if(reservedFrom != null) {
                mReservedFrom = dateFormat.format(reservedFrom);
            }
            if(reservedTill != null) {
                mReservedTill = dateFormat.format(reservedTill);
            }
            // The caller's list is stored as given. Later changes to it show up in the built
            // params.
            mResourceIds = resourceIds;
        }

        public Builder id(int id) {
            mId = id;
            return this;
        }

        public Builder reason(String reason) {
            mReason = reason;
            return this;
        }

        public Builder overbooking(boolean overbooking) {
            mOverbooking = overbooking;
            return this;
        }

        public ReservationParams build() {
            return new ReservationParams(this);
        }
    }
}
