/*
 * Appointment kinds whose toString text equals their JSON value, so the same string converts in
 * both directions.
 */
package net.quamera.business.lib.data.business.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AppointmentType implements Serializable {

    @SerializedName("single") SINGLE("single"),
    @SerializedName("multi") MULTI("multi");

    private final String mValue;

    AppointmentType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Scans the constants in order, comparing toString with equals, so matching is case-sensitive.
     * "single" gives SINGLE, while "Single" or null gives null.
     */
    public static AppointmentType getFromString(String input) {
        for (AppointmentType type : AppointmentType.values()) {
            if (type.toString().equals(input)) {
                return type;
            }
        }
        return null;
    }
}
