package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.BookingAction;

/**
 * Request body for performing an action on one appointment; Gson writes each field under its
 * SerializedName key. Built only through Builder.
 */
public class PerformActionOnAppointmentParamsOld implements Serializable {

    /**
     * Id of Appointment
     */
    @SerializedName("id")
    private int mId;

    /**
     * Action to perform
     */
    @SerializedName("action")
    private BookingAction mAction;

    /**
     * Note from the business
     */
    @SerializedName("business_note")
    private String mBusinessNote;

    /**
     * Version of the Appointment
     */
    @SerializedName("_version")
    private long mVersion;

    /**
     * Whether the customer is notified about a cancellation by e-mail.
     */
    @SerializedName("_notify_about_cancel_email")
    private boolean mNotifyAboutCancelEmail = true;

    /**
     * Whether the customer is notified about a cancellation by SMS.
     */
    @SerializedName("_notify_about_cancel_sms")
    private boolean mNotifyAboutCancelSms = true;

    /**
     * Whether future bookings are updated as well.
     */
    @SerializedName("_update_future_bookings")
    private boolean mUpdateFutureBookings;

    /**
     * Whether the customer is notified about a "no show".
     */
    @SerializedName("_notify_about_no_show")
    private boolean notifyAboutNoShow;

    /**
     * Whether the customer's deposit is released.
     */
    @SerializedName("release_deposit")
    private boolean releaseDeposit;

    /**
     * Every field is copied from the builder, so any flag never set on the builder arrives here as
     * false.
     */
    public PerformActionOnAppointmentParamsOld(Builder builder) {
        mId = builder.mId;
        mAction = builder.mAction;
        mBusinessNote = builder.mBusinessNote;
        mVersion = builder.mVersion;
        mNotifyAboutCancelEmail = builder.mNotifyAboutCancelEmail;
        mNotifyAboutCancelSms = builder.mNotifyAboutCancelSms;
        mUpdateFutureBookings = builder.mUpdateFutureBookings;
        notifyAboutNoShow = builder.notifyAboutNoShow;
        releaseDeposit = builder.releaseDeposit;
    }

    public int getId() {
        return mId;
    }

    public BookingAction getAction() {
        return mAction;
    }

    public long getVersion() {
        return mVersion;
    }

    /**
     * Builder which allows to build a PerformActionOnAppointmentParamsOld object.
     */
    public static class Builder implements Serializable {

        private int mId;
        private BookingAction mAction;
        private String mBusinessNote;
        private long mVersion;
        /**
         * Primitive flags start false; only the setters below change them.
         */
        private boolean mNotifyAboutCancelEmail;
        private boolean mNotifyAboutCancelSms;
        private boolean mUpdateFutureBookings;
        private boolean notifyAboutNoShow;
        private boolean releaseDeposit;

        /**
         * Id, action and version are the only values the builder requires. The version is sent as
         * given and is never checked here.
         */
        public Builder(int id, BookingAction action, long version) {
            mId = id;
            mAction = action;
            mVersion = version;
        }

        /**
         * Build the PerformActionOnAppointmentParamsOld object.
         *
         * @return A new PerformActionOnAppointmentParamsOld that is configured with the
         * parameters set on the builder.
         */
        public PerformActionOnAppointmentParamsOld build() {
            return new PerformActionOnAppointmentParamsOld(this);
        }

        /**
         * A null note leaves the field null. Gson omits null fields by default unless it is
         * configured otherwise.
         */
        public Builder businessNote(String businessNote) {
            mBusinessNote = businessNote;
            return this;
        }

        public Builder notifyAboutCancelEmail(boolean notifyAboutCancelEmail) {
            mNotifyAboutCancelEmail = notifyAboutCancelEmail;
            return this;
        }

        public Builder notifyAboutCancelSms(boolean notifyAboutCancelSms) {
            mNotifyAboutCancelSms = notifyAboutCancelSms;
            return this;
        }

        /**
         * Sets the field serialized as "_update_future_bookings", despite the singular method
         * name.
         */
        public Builder updateFutureBooking(boolean updateFutureBookings) {
            mUpdateFutureBookings = updateFutureBookings;
            return this;
        }

        public Builder notifyAboutNoShow(boolean notifyAboutNoShow) {
            this.notifyAboutNoShow = notifyAboutNoShow;
            return this;
        }

        public Builder releaseDeposit(boolean releaseDeposit) {
            this.releaseDeposit = releaseDeposit;
            return this;
        }

    }

}
