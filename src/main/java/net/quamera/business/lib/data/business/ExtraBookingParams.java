/*
 * Request payload for an extra booking. The nested Builder takes the start and end dates and turns
 * them into strings, then collects an optional id, service name, variant id, resource ids and
 * order. build() passes everything to the private constructor. There are no getters, so the fields
 * are set only through the Builder and carry their @SerializedName keys for JSON.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExtraBookingParams implements Serializable {

    @SerializedName("id")
    private Integer mId;

    @SerializedName("service_name")
    private String mServiceName;

    @SerializedName("service_variant_id")
    private Integer mServiceVariantId;

    @SerializedName("booked_from")
    private String mBookedFrom;

    @SerializedName("booked_till")
    private String mBookedTo;

    /**
     * Resource ids reserved.
     */
    @SerializedName("resources")
    private int[] mResourceIds;

    /**
     * Order of the booking.
     */
    @SerializedName("order")
    private Integer mOrder;

    /**
     * Private, so Builder.build() is the only way to create an instance.
     */
    private ExtraBookingParams(Builder builder) {
        mId = builder.mId;
        mServiceName = builder.mServiceName;
        mServiceVariantId = builder.mServiceVariantId;
        mBookedFrom = builder.mBookedFrom;
        mBookedTo = builder.mBookedTo;
        mResourceIds = builder.mResourceIds;
        mOrder = builder.mOrder;
    }

    public static class Builder {

        private Integer mId;
        private String mServiceName;
        private Integer mServiceVariantId;
        private String mBookedFrom;
        private String mBookedTo;
        private int[] mResourceIds;
        private Integer mOrder;

        public Builder(Date bookedFromDate, Date bookedToDate) {
            // Minute precision in the default time zone: a time of 9:05:59 comes out as
            // "...T09:05", with the seconds dropped. Locale.US keeps the digits ASCII whatever the
            // device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            // A null date leaves its field null instead of failing.
            if (bookedFromDate != null) mBookedFrom = format.format(bookedFromDate);
            if (bookedToDate != null) mBookedTo = format.format(bookedToDate);
        }

        public Builder id(Integer id) {
            mId = id;
            return this;
        }

        public Builder serviceName(String serviceName) {
            mServiceName = serviceName;
            return this;
        }

        /**
         * Takes a primitive int that is boxed into the Integer field, so once this is called the
         * variant id cannot be set back to null.
         */
        public Builder serviceVariantId(int serviceVariantId) {
            mServiceVariantId = serviceVariantId;
            return this;
        }

        /**
         * The array is stored by reference, so changing it before build() changes the payload.
         */
        public Builder resourceIds(int[] resourceIds) {
            mResourceIds = resourceIds;
            return this;
        }

        public Builder order(Integer order) {
            mOrder = order;
            return this;
        }

        public ExtraBookingParams build() {
            return new ExtraBookingParams(this);
        }

    }
}
