/*
 * Read-only view of the appointment linked to a register operation, filled by Gson from the
 * appointment_id, appointment_type and appointment_uid keys; any key absent from the JSON leaves
 * its getter returning null.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.AppointmentType;

/**
 * Appointment information about POS register operation
 */
public class PosRegisterOperationAppointment implements Serializable {

    @SerializedName("appointment_id")
    private Integer mId;

    @SerializedName("appointment_type")
    private AppointmentType mType;
    @SerializedName("appointment_uid")
    private Integer appointmentUid;

    public Integer getId() {
        return mId;
    }

    public AppointmentType getType() {
        return mType;
    }

    public Integer getAppointmentUid() {
        return appointmentUid;
    }
}
