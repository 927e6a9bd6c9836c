/*
 * Code and type are required through the Builder constructor. Title, text and both schedule values
 * are optional and stay null unless their builder methods are called. Each builder method returns
 * the builder so that calls chain, and build copies every builder field into a new parameter
 * object; later changes to the builder do not affect objects already built.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data object for updating a notification template.
 */
public class NotificationTemplateParam implements Serializable {

    @SerializedName("code")
    private String mCode;

    @SerializedName("type")
    private NotificationType mType;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("text")
    private String mText;

    @SerializedName("schedule_first")
    private String mScheduleFirst;

    @SerializedName("schedule_second")
    private String mScheduleSecond;

    /**
     * Builder for the required code and type plus the optional parameters.
     */
    public static class Builder {
        private String mCode;
        private NotificationType mType;
        private String mTitle;
        private String mText;
        private String mScheduleFirst;
        private String mScheduleSecond;

        public Builder(String code, NotificationType type) {
            mCode = code;
            mType = type;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder scheduleFirst(String scheduleFirst) {
            mScheduleFirst = scheduleFirst;
            return this;
        }

        public Builder scheduleSecond(String scheduleSecond) {
            mScheduleSecond = scheduleSecond;
            return this;
        }

        public NotificationTemplateParam build() {
            return new NotificationTemplateParam(this);
        }

    }

    /**
     * Public, so an instance can also be made directly from a builder. It reads every builder
     * field, so any optional value never set becomes null here.
     */
    public NotificationTemplateParam(Builder builder) {
        mCode = builder.mCode;
        mType = builder.mType;
        mTitle = builder.mTitle;
        mText = builder.mText;
        mScheduleFirst = builder.mScheduleFirst;
        mScheduleSecond = builder.mScheduleSecond;
    }

}
