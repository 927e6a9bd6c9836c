/*
 * Holds the JSON body for creating or editing an appointment, together with the Builder that
 * assembles it. A Builder starts either empty or from an existing AppointmentDetails. It is
 * adjusted through chained setters and subbooking list operations, and build() copies its fields
 * into a params object that exposes a single getter and is serialized by Gson. The built object
 * shares the Builder's lists instead of copying them, so edits made to those lists after build()
 * still show in the result.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.customers.CustomerMultiMode;

/**
 * Only the nested Builder can create instances, because the constructor is private.
 */
public class AppointmentParams implements Serializable {
    @SerializedName("customer_note")
    private String mCustomerNote;
    @SerializedName("customer")
    private CustomerMultiMode mCustomerMultiMode;
    @SerializedName("business_note")
    private String mBusinessNote;
    @SerializedName("_version")
    private long mVersion;
    @SerializedName("business_secret_note")
    private String mBusinessSecretNote;
    @SerializedName("service_questions")
    private ArrayList<ServiceQuestion> mQuestions;
    @SerializedName("subbookings")
    private List<SubbookingParams> mSubbookings;
    @SerializedName("overbooking")
    private boolean mOverBooking;
    @SerializedName("_notify_about_reschedule")
    private boolean mNotifyAboutReschedule;
    @SerializedName("_preserve_order")
    private boolean mPreserveOrder;
    @SerializedName("new_repeating")
    private AppointmentRepeatingInfoParams mNewRepeatingInfoParams;
    @SerializedName("_update_future_bookings")
    private boolean mUpdateFutureBookings;
    @SerializedName("traveling")
    private AppointmentTravelingParams traveling;
    @SerializedName("with_prepayment")
    private boolean withPrepayment;

    /**
     * Copies field by field. List fields are assigned by reference, so the built object and the
     * Builder keep using the same subbooking and question lists.
     */
    private AppointmentParams(Builder builder) {
        mCustomerMultiMode = builder.mCustomerMultiMode;
        mCustomerNote = builder.mCustomerNote;
        mBusinessNote = builder.mBusinessNote;
        mVersion = builder.mVersion;
        mBusinessSecretNote = builder.mBusinessSecretNote;
        mSubbookings = builder.mSubbookings;
        mOverBooking = builder.mOverBooking;
        mNotifyAboutReschedule = builder.mNotifyAboutReschedule;
        mPreserveOrder = builder.mPreserveOrder;
        mNewRepeatingInfoParams = builder.mNewRepeatingInfoParams;
        mUpdateFutureBookings = builder.mUpdateFutureBookings;
        traveling = builder.traveling;
        withPrepayment = builder.withPrepayment;
        mQuestions = builder.mQuestions;

        // A null question list becomes an empty one. Gson skips null fields by default, so this
        // still writes service_questions as an empty array.
        if (mQuestions == null) {
            mQuestions = new ArrayList<>();
        }
    }

    public AppointmentRepeatingInfoParams getNewRepeatingInfoParams() {
        return mNewRepeatingInfoParams;
    }

    public static class Builder implements Serializable {
        private String mCustomerNote;
        private CustomerMultiMode mCustomerMultiMode;
        private String mBusinessNote;
        private long mVersion;
        private String mBusinessSecretNote;
        private AppointmentTravelingParams traveling;
        private ArrayList<ServiceQuestion> mQuestions;
        private List<SubbookingParams> mSubbookings;
        private boolean mOverBooking;
        private boolean mNotifyAboutReschedule;
        private boolean mPreserveOrder;
        private boolean mUpdateFutureBookings;
        private boolean withPrepayment;

        private AppointmentRepeatingInfoParams mNewRepeatingInfoParams;


        /**
         * Starts with an empty, mutable subbooking list so addSubbooking, setSubbooking and
         * clearSubbookings work right away. Every other field stays null, false or 0.
         */
        public Builder() {
            mSubbookings = new ArrayList<>();
        }

        /**
         * Seeds the Builder from a loaded appointment: it takes over customer, notes, version,
         * order flag, prepayment and questions, converts each subbooking, and wraps traveling when
         * present. Overbooking, reschedule notification, repeating info and the future-booking
         * update are not read here and start false or null, so callers must set them explicitly.
         */
        public Builder(AppointmentDetails appointmentDetails) {
            mCustomerMultiMode = appointmentDetails.getCustomerMultiMode();
            mCustomerNote = appointmentDetails.getCustomerNote();
            mBusinessNote = appointmentDetails.getBusinessNote();
            mVersion = appointmentDetails.getVersion();
            mBusinessSecretNote = appointmentDetails.getBusinessSecretNote();

            mSubbookings = new ArrayList<>();
            // A null subbooking list on the details yields an empty list here. Otherwise each
            // entry is converted in order, so two SubbookingDetails produce two SubbookingParams
            // in the same sequence.
            if (appointmentDetails.getSubbookings() != null) {
                for (SubbookingDetails sd: appointmentDetails.getSubbookings()) {
                    mSubbookings.add(new SubbookingParams(sd));
                }
            }
            mPreserveOrder = appointmentDetails.getPreserveOrder();
            if (appointmentDetails.getTraveling() != null) {
                traveling = new AppointmentTravelingParams(appointmentDetails.getTraveling());
            }

            // The questions list is the same instance the details object returns, not a copy.
            mQuestions = appointmentDetails.getQuestions();
            withPrepayment = appointmentDetails.getWithPrepayment();
        }

        public Builder customerMultiMode(CustomerMultiMode customerMultiMode) {
            mCustomerMultiMode = customerMultiMode;
            return this;
        }

        public Builder customerNote(String customerNote) {
            mCustomerNote = customerNote;
            return this;
        }

        public Builder businessNote(String businessNote) {
            mBusinessNote = businessNote;
            return this;
        }

        public Builder version(long version) {
            mVersion = version;
            return this;
        }

        public Builder businessSecretNote(String businessSecretNote) {
            mBusinessSecretNote = businessSecretNote;
            return this;
        }

        /**
         * Flags only the subbookings already in the list, so call it after adding or replacing
         * subbookings; subbookings added later keep their own flag.
         */
        public Builder setHighlighted(boolean highlighted) {
            for (SubbookingParams subbooking : getSubbookings()) {
                subbooking.setIsHighlighted(highlighted);
            }
            return this;
        }

        /**
         * Replaces the list outright. Add, set and clear then act on this list, so it must be
         * non-null and mutable for them to work.
         */
        public Builder subbookings(List<SubbookingParams> subbookings) {
            mSubbookings = subbookings;
            return this;
        }

        /**
         * The index must lie in 0..size-1, or the list throws IndexOutOfBoundsException. For a
         * list of three, index 2 replaces the last entry.
         */
        public Builder setSubbooking(int index, SubbookingParams subbooking) {
            mSubbookings.set(index, subbooking);
            return this;
        }

        public Builder addSubbooking(SubbookingParams subbooking) {
            mSubbookings.add(subbooking);
            return this;
        }

        public Builder clearSubbookings() {
            mSubbookings.clear();
            return this;
        }

        public SubbookingParams getSubbooking(int i) {
            return mSubbookings.get(i);
        }

        /**
         * Returns the live list, so changes made through it affect the Builder and any params
         * already built from it.
         */
        public List<SubbookingParams> getSubbookings() {
            return mSubbookings;
        }

        public Builder overbooking(boolean overbooking) {
            mOverBooking = overbooking;
            return this;
        }

        public Builder notifyAboutReschedule(boolean notifyAboutReschedule) {
            mNotifyAboutReschedule = notifyAboutReschedule;
            return this;
        }

        public Builder preserveOrder(boolean preserveOrder) {
            mPreserveOrder = preserveOrder;
            return this;
        }

        public CustomerMultiMode getCustomerMultiMode() {
            return mCustomerMultiMode;
        }

        public Builder newRepeatingInfoParams(AppointmentRepeatingInfoParams appointmentRepeatingInfoParams) {
            mNewRepeatingInfoParams = appointmentRepeatingInfoParams;
            return this;
        }

        public AppointmentRepeatingInfoParams getNewRepeatingInfoParams() {
            return mNewRepeatingInfoParams;
        }

        public Builder updateFutureBooking(boolean updateFutureBooking) {
            mUpdateFutureBookings = updateFutureBooking;
            return this;
        }

        public Builder traveling(AppointmentTravelingParams traveling) {
            this.traveling = traveling;
            return this;
        }

        public AppointmentTravelingParams getAppointmentTravelingParams() {
            return traveling;
        }

        public Builder withPrepayment(boolean withPrepayment) {
            this.withPrepayment = withPrepayment;
            return this;
        }

        public Builder serviceQuestions(ArrayList<ServiceQuestion> questions) {
            this.mQuestions = questions;
            return this;
        }

        /**
         * Each call makes a new AppointmentParams from the Builder's current values, and repeated
         * calls share the same list instances.
         */
        public AppointmentParams build() {
            return new AppointmentParams(this);
        }
    }
}
