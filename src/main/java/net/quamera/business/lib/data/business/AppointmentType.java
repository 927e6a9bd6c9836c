/*
 * Appointment kinds, single or multi, each with one wire string used by both Gson and toString.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AppointmentType implements Serializable {
    @SerializedName("single")
    SINGLE("single"),
    @SerializedName("multi")
    MULTI("multi");

    private final String mValue;

    AppointmentType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Does a linear, case-sensitive match on the wire string: "multi" gives MULTI, while "Multi",
     * an unknown value or null gives null.
     */
    public static AppointmentType getFromString(String typeName) {
        for(AppointmentType appointmentType : AppointmentType.values()) {
            if(appointmentType.toString().equals(typeName)) {
                return appointmentType;
            }
        }
        return null;
    }
}
