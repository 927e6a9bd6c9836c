/*
 * Gathers the inputs of a request for a service variant's time slots and resources for a booking:
 * booking id, service variant id, a date range and optional resource ids. The builder's
 * constructor turns both Date arguments into strings at once. build() then copies everything into
 * an instance whose fields Gson maps to the "id", "service_variant_id", "start_date", "end_date"
 * and "resources" keys.
 */
package net.quamera.business.lib.data.cust;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class for creating service time slots and resources for booking request parameters.
 * resourceIds property and getResources() method return optional resource ids.
 */
public class ServiceTimeSlotsAndResourcesForBookingParams {

    @SerializedName("id")
    private int mBookingId;

    @SerializedName("service_variant_id")
    private int mServiceVariantId;

    @SerializedName("start_date")
    private String mStartDate;

    @SerializedName("end_date")
    private String mEndDate;

    /**
     * Null when resourceIds was never called; the array is shared with the caller, not copied.
     */
    @SerializedName("resources")
    private int[] mResourceIds;

    private ServiceTimeSlotsAndResourcesForBookingParams(ServiceTimeSlotsAndResourcesForBookingParamsBuilder builder) {
        this.mBookingId = builder.mBookingId;
        this.mServiceVariantId = builder.mServiceVariantId;
        this.mStartDate = builder.mStartDate;
        this.mEndDate = builder.mEndDate;
        this.mResourceIds = builder.mResourceIds;
    }

    public int getBookingId() {
        return mBookingId;
    }

    public int getServiceVariantId() {
        return mServiceVariantId;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it alter this object too.
     */
    public int[] getResources() {
        return mResourceIds;
    }


    public static class ServiceTimeSlotsAndResourcesForBookingParamsBuilder {
        private int[] mResourceIds;
        private int mBookingId;
        private int mServiceVariantId;
        private String mStartDate;
        private String mEndDate;


        /**
         * Both Dates are formatted as "yyyy-MM-dd" with the device's default time zone and the US locale.
         */
        public ServiceTimeSlotsAndResourcesForBookingParamsBuilder(int bookingId,
                                                                   int serviceVariantId,
                                                                   Date startDate,
                                                                   Date endDate) {
            // A new formatter is made for each builder because SimpleDateFormat holds mutable
            // state and is not safe to share between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            mBookingId = bookingId;
            mServiceVariantId = serviceVariantId;
            // Only the calendar day survives formatting, so the time of day in each Date is
            // dropped. A null date makes the constructor throw, and nothing checks that the start
            // comes before the end.
            mStartDate = dateFormat.format(startDate);
            mEndDate = dateFormat.format(endDate);
        }

        public ServiceTimeSlotsAndResourcesForBookingParamsBuilder resourceIds(int[] resourceIds) {
            mResourceIds = resourceIds;
            return this;
        }

        public ServiceTimeSlotsAndResourcesForBookingParams build() {
            return new ServiceTimeSlotsAndResourcesForBookingParams(this);
        }
    }
}
