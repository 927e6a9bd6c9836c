/*
 * Request object for email notification settings, built through the nested Builder. The Builder
 * constructor requires the business id and the email. Language, notifications and options are
 * optional and stay null unless set. build() passes the Builder to the constructor, which copies
 * each field, sharing the notifications list by reference rather than copying it.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmailNotificationParams {

    private int mBusinessId;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("language")
    private String mLanguage;
    @SerializedName("notifications")
    private List<Notification> mNotifications;
    @SerializedName("options")
    private NotificationOptions mOptions;

    /**
     * Public, so callers can also build an instance straight from a Builder; it takes the
     * Builder's values as they stand at that moment.
     */
    public EmailNotificationParams(Builder builder) {
        mBusinessId = builder.mBusinessId;
        mEmail = builder.mEmail;
        mLanguage = builder.mLanguage;
        mNotifications = builder.mNotifications;
        mOptions = builder.mOptions;
    }

    public int getBusinessId() {
        return mBusinessId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public List<Notification> getNotifications() {
        return mNotifications;
    }

    public static class Builder {

        private int mBusinessId;
        private String mEmail;
        private String mLanguage;
        private List<Notification> mNotifications;
        private NotificationOptions mOptions;

        public Builder(int businessId, String email) {
            mBusinessId = businessId;
            mEmail = email;
        }

        public Builder language(String language) {
            mLanguage = language;
            return this;
        }

        /**
         * Accepts an ArrayList although the field is a List. The list is stored by reference, so
         * later changes by the caller show up in params built afterwards.
         */
        public Builder notifications(ArrayList<Notification> notifications) {
            mNotifications = notifications;
            return this;
        }

        /**
         * Options can be set but have no getter here; they are only carried under the "options"
         * key.
         */
        public Builder options(NotificationOptions options) {
            mOptions = options;
            return this;
        }

        public EmailNotificationParams build() {
            return new EmailNotificationParams(this);
        }

    }

}
