/*
 * Carries a request that loads or saves a work schedule template: an action word, a template name,
 * the weeks it applies to and a force flag, written by Gson under snake_case keys. The Builder
 * takes the action up front and lets every field be set or overwritten in any order. build() then
 * copies the values into a new instance.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PerformActionOnWorkScheduleTemplatesParams implements Serializable {

    /**
     * Values meant for the action field; the Builder accepts any string, so nothing limits the
     * action to these two.
     */
    public static final String TEMPLATE_ACTION_LOAD = "load";
    public static final String TEMPLATE_ACTION_SAVE = "save";

    @SerializedName("action")
    private String mAction;

    @SerializedName("template_name")
    private String mTemplateName;

    @SerializedName("weeks")
    private ArrayList<WeekStartDate> mWeeks;

    /**
     * A primitive, so it stays false unless force(true) is called.
     */
    @SerializedName("force")
    private boolean mForce;

    public PerformActionOnWorkScheduleTemplatesParams(Builder builder) {
        mAction = builder.mAction;
        mTemplateName = builder.mTemplateName;
        mWeeks = builder.mWeeks;
        mForce = builder.mForce;
    }

    public String getAction() {
        return mAction;
    }

    public String getTemplateName() {
        return mTemplateName;
    }

    public ArrayList<WeekStartDate> getWeeks() {
        return mWeeks;
    }

    public boolean isForce() {
        return mForce;
    }

    public static class Builder {

        private String mAction;
        private String mTemplateName;
        private ArrayList<WeekStartDate> mWeeks;
        private boolean mForce;

        public Builder(String action) {
            mAction = action;
        }

        public PerformActionOnWorkScheduleTemplatesParams build() {
            return new PerformActionOnWorkScheduleTemplatesParams(this);
        }

        /**
         * Overwrites the action given to the constructor; the last call wins.
         */
        public Builder action(String action) {
            mAction = action;
            return this;
        }

        public Builder templateName(String templateName) {
            mTemplateName = templateName;
            return this;
        }

        /**
         * Stores the list reference as is, so later changes to the caller's list show through in
         * the built params.
         */
        public Builder weeks(ArrayList<WeekStartDate> weeks) {
            mWeeks = weeks;
            return this;
        }

        public Builder force(boolean force) {
            mForce = force;
            return this;
        }
    }
}
