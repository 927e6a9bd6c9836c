/*
 * Wraps the StaffAttendanceList read from attendance_list. The getter returns null when the key is
 * missing.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.StaffAttendanceList;

public class StaffAttendanceResponse extends BaseResponse {

    @SerializedName("attendance_list")
    private StaffAttendanceList staffAttendanceList;

    public StaffAttendanceList getStaffAttendanceList() {
        return staffAttendanceList;
    }
}
