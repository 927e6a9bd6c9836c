/*
 * Holds one day's staff attendance as Gson reads it from JSON, splitting staff into present and
 * absent lists alongside the day's date string and a closed-business flag. It has only getters, so
 * all its values come from deserialization.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StaffAttendanceList implements Serializable {
    @SerializedName("date")
    private String date;

    @SerializedName("present")
    private List<StaffAttendance> presentStaffers;

    @SerializedName("not_present")
    private List<StaffAttendance> absentStaffers;

    /**
     * Primitive boolean, so it reads as false when the JSON omits business_closed.
     */
    @SerializedName("business_closed")
    private boolean businessClosed;

    public String getDate() {
        return date;
    }

    public List<StaffAttendance> getPresentStaffers() {
        return presentStaffers;
    }

    public List<StaffAttendance> getAbsentStaffers() {
        return absentStaffers;
    }

    public boolean isBusinessClosed() {
        return businessClosed;
    }
}
