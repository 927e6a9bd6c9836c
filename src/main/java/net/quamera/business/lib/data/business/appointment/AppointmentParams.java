/*
 * Request payload describing an appointment, which Gson writes using the key on each field. A
 * Builder gathers the values, starting either empty or from an existing AppointmentDetails.
 * Callers then edit subbookings, deposit and flags through chained calls, and build passes the
 * builder's fields into a new params object. The params object has no setters and exposes only the
 * repeating info, deposit amount, payment method and overbooking flag.
 */
package net.quamera.business.lib.data.business.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.ServiceQuestion;
import net.quamera.business.lib.data.business.customers.CustomerMultiMode;
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod;

public class AppointmentParams implements Serializable {

    @SerializedName("customer")
    private CustomerMultiMode mCustomerMultiMode;

    @SerializedName("customer_note")
    private String mCustomerNote;

    @SerializedName("business_note")
    private String mBusinessNote;

    /**
     * Filled by the details-based Builder from AppointmentDetails.getVersion; it stays 0 when the
     * empty Builder is used and version is never called.
     */
    @SerializedName("_version")
    private long mVersion;

    @SerializedName("business_secret_note")
    private String mBusinessSecretNote;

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

    @SerializedName("service_questions")
    private ArrayList<ServiceQuestion> mQuestions;

    @SerializedName("deposit")
    private Deposit deposit;

    @SerializedName("external_payment_method")
    private PosExternalPaymentMethod externalPaymentMethod;

    /**
     * Field values are taken by reference from the builder, not copied.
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
        mQuestions = builder.mQuestions;
        deposit = builder.deposit;
        externalPaymentMethod = builder.externalPaymentMethod;
        // A null question list becomes an empty one. Gson skips null fields by default, so this
        // makes service_questions go out as an empty array instead of being left out.
        if(mQuestions == null) {
            mQuestions = new ArrayList<>();
        }
    }

    public AppointmentRepeatingInfoParams getNewRepeatingInfoParams() {
        return mNewRepeatingInfoParams;
    }

    /**
     * Returns 0.0 when no deposit is set; otherwise the amount held by the Deposit object.
     */
    public Double getDepositAmount() {
        return deposit != null ? deposit.getDepositAmount() : Double.valueOf(0.0);
    }

    public PosExternalPaymentMethod getExternalPaymentMethod() {
        return externalPaymentMethod;
    }

    public boolean isOverBooking() {
        return mOverBooking;
    }

    public static class Builder implements Serializable {

        private CustomerMultiMode mCustomerMultiMode;
        private String mCustomerNote;
        private String mBusinessNote;
        private long mVersion;
        private String mBusinessSecretNote;
        private List<SubbookingParams> mSubbookings;
        private boolean mOverBooking;
        private boolean mNotifyAboutReschedule;
        private boolean mPreserveOrder;
        private AppointmentRepeatingInfoParams mNewRepeatingInfoParams;
        private boolean mUpdateFutureBookings;
        private AppointmentTravelingParams traveling;
        private ArrayList<ServiceQuestion> mQuestions;
        private Deposit deposit;
        private PosExternalPaymentMethod externalPaymentMethod;

        /**
         * Copies customer, notes, version, preserve-order, questions, deposit and payment method
         * from the details, and turns each SubbookingDetails into a SubbookingParams in the same
         * order. A null subbooking list gives an empty one, and a null argument throws on the
         * first getter call. overbooking, notifyAboutReschedule, newRepeatingInfoParams and
         * updateFutureBookings are not read here, so they stay false or null until set.
         */
        public Builder(AppointmentDetails appointmentDetails) {

            mCustomerMultiMode = appointmentDetails.getCustomerMultiMode();
            mCustomerNote = appointmentDetails.getCustomerNote();
            mBusinessNote = appointmentDetails.getBusinessNote();
            mVersion = appointmentDetails.getVersion();
            mBusinessSecretNote = appointmentDetails.getBusinessSecretNote();
            mSubbookings = new ArrayList<>();
            if (appointmentDetails.getSubbookings() != null) {
                for (SubbookingDetails subbookingDetails : appointmentDetails.getSubbookings()) {
                    SubbookingParams subbookingParam = new SubbookingParams(subbookingDetails);
                    mSubbookings.add(subbookingParam);
                }
            }

            mPreserveOrder = appointmentDetails.getPreserveOrder();
            // Traveling params are created only when the details carry traveling data; otherwise
            // the field stays null.
            if (appointmentDetails.getTraveling() != null) {
                traveling = new AppointmentTravelingParams(appointmentDetails.getTraveling());
            }
            mQuestions = appointmentDetails.getQuestions();
            deposit = appointmentDetails.getDeposit();
            externalPaymentMethod = appointmentDetails.getExternalPaymentMethod();
        }

        /**
         * Reads the builder's current list, so a position outside 0 to size-1 throws
         * IndexOutOfBoundsException.
         */
        public SubbookingParams getSubbooking(int position) {
            return mSubbookings.get(position);
        }

        public List<SubbookingParams> getSubbookings() {
            return mSubbookings;
        }

        /**
         * Reflects the builder's deposit as it stands now, including any amount set through
         * depositAmount.
         */
        public Double getDepositAmount() {
            return deposit != null ? deposit.getDepositAmount() : Double.valueOf(0.0);
        }

        /**
         * Starts with a fresh empty list, so addSubbooking, setSubbooking and clearSubbookings
         * work before subbookings is ever called.
         */
        public Builder() {
            mSubbookings = new ArrayList<>();
        }

        public Builder customerMultiMode(CustomerMultiMode val) {
            mCustomerMultiMode = val;
            return this;
        }

        public Builder customerNote(String val) {
            mCustomerNote = val;
            return this;
        }

        public Builder businessNote(String val) {
            mBusinessNote = val;
            return this;
        }

        public Builder version(long val) {
            mVersion = val;
            return this;
        }

        public Builder businessSecretNote(String val) {
            mBusinessSecretNote = val;
            return this;
        }

        /**
         * Sets the flag only on subbookings already in the list; ones added later keep their own
         * value, so call this once the list is complete.
         */
        public Builder setHighlighted(boolean isHighlighted) {
            for (SubbookingParams subbookingParams : getSubbookings()) {
                subbookingParams.setIsHighlighted(isHighlighted);
            }
            return this;
        }

        /**
         * Replaces the list reference. Later add, set, clear and setHighlighted calls act on this
         * list, so a null list makes them throw NullPointerException, and a fixed-size list makes
         * add and clear throw.
         */
        public Builder subbookings(List<SubbookingParams> val) {
            mSubbookings = val;
            return this;
        }

        /**
         * Replaces the entry at position without changing the size. For a list of three, positions
         * 0 to 2 are valid.
         */
        public Builder setSubbooking(int position, SubbookingParams val) {
            mSubbookings.set(position, val);
            return this;
        }

        public Builder addSubbooking(SubbookingParams val) {
            mSubbookings.add(val);
            return this;
        }

        public Builder clearSubbookings() {
            mSubbookings.clear();
            return this;
        }

        public Builder overbooking(boolean val) {
            mOverBooking = val;
            return this;
        }

        public Builder notifyAboutReschedule(boolean val) {
            mNotifyAboutReschedule = val;
            return this;
        }

        public Builder preserveOrder(boolean val) {
            mPreserveOrder = val;
            return this;
        }

        public Builder newRepeatingInfoParams(AppointmentRepeatingInfoParams val) {
            mNewRepeatingInfoParams = val;
            return this;
        }

        public Builder updateFutureBooking(boolean val) {
            mUpdateFutureBookings = val;
            return this;
        }

        public Builder traveling(AppointmentTravelingParams val) {
            traveling = val;
            return this;
        }

        public Builder serviceQuestions(ArrayList<ServiceQuestion> val) {
            mQuestions = val;
            return this;
        }

        /**
         * Beware: this will override amount
         */
        public Builder deposit(Deposit val) {
            deposit = val;
            return this;
        }

        /**
         * When no deposit is set, an empty Deposit is created first; after that, only its amount
         * is changed. An existing deposit is edited in place, so its other fields stay and the
         * same object seen elsewhere changes too.
         */
        public Builder depositAmount(Double val) {
            if(deposit == null) {
                deposit(new Deposit());
            }
            deposit.setDepositAmount(val);
            return this;
        }

        public Builder externalPaymentMethod(PosExternalPaymentMethod val) {
            externalPaymentMethod = val;
            return this;
        }

        public CustomerMultiMode getCustomerMultiMode() {
            return mCustomerMultiMode;
        }

        public AppointmentRepeatingInfoParams getNewRepeatingInfoParams() {
            return mNewRepeatingInfoParams;
        }

        public AppointmentTravelingParams getAppointmentTravelingParams() {
            return traveling;
        }

        /**
         * The result shares the builder's list and objects, so editing subbookings or the deposit
         * through this builder after build also shows up in the built params.
         */
        public AppointmentParams build() {
            return new AppointmentParams(this);
        }
    }
}
