/*
 * Carries a work schedule update request: a date, a week start date, hour ranges and two flags,
 * serialized under snake_case keys. Values are collected on the nested Builder and copied into a
 * new instance by build, and any setter left uncalled leaves its field null.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.business.HoursWithoutDay;

public class UpdateWorkScheduleParams implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("week_start_date")
    private String weekStartDate;

    @SerializedName("hours")
    private ArrayList<HoursWithoutDay> hours;

    @SerializedName("force")
    private Boolean force;

    @SerializedName("adjust_working_hours")
    private Boolean adjustWorkingHours;

    /**
     * Copies references only, so the hours list is shared with the builder and is not duplicated.
     */
    public UpdateWorkScheduleParams(Builder builder) {
        this.date = builder.date;
        this.force = builder.force;
        this.hours = builder.hours;
        this.weekStartDate = builder.weekStartDate;
        this.adjustWorkingHours = builder.adjustWorkingHours;
    }

    public static class Builder implements Serializable {

        private String date;

        private String weekStartDate;

        private ArrayList<HoursWithoutDay> hours;

        private Boolean force;

        private Boolean adjustWorkingHours;

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * produce several params objects.
         */
        public UpdateWorkScheduleParams build() {
            return new UpdateWorkScheduleParams(this);
        }

        /**
         * Each setter returns the builder itself, so calls can be chained before build.
         */
        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder force(Boolean force) {
            this.force = force;
            return this;
        }

        public Builder hours(ArrayList<HoursWithoutDay> hours) {
            this.hours = hours;
            return this;
        }

        public Builder weekStartDate(String weekStartDate) {
            this.weekStartDate = weekStartDate;
            return this;
        }

        public Builder adjustWorkingHours(Boolean adjustWorkingHours) {
            this.adjustWorkingHours = adjustWorkingHours;
            return this;
        }
    }
}
