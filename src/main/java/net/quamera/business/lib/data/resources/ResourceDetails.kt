/*
 * Models a resource with extra detail fields: the ten base values go straight to the Resource
 * constructor, while the eight added fields are kept here under their Gson names. The class is not
 * a data class, so copy, equals and hashCode are written by hand and must list every added field.
 * A new constructor field left out of them is dropped by copy and ignored when comparing.
 */
package net.quamera.business.lib.data.resources

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.business.schedule.TimeOffReason

/** Similar to Resource but extended with more detailed fields */
class ResourceDetails(
    id: Int? = null,
    type: ResourceType? = null,
    name: String? = null,
    description: String? = null,
    position: String? = null,
    accessLevel: AccessLevel? = null,
    photoUrl: String? = null,
    isCurrentUser: Boolean = false,
    staffUserExists: Boolean = false,
    invited: String? = null,
    @SerializedName("visible") val visible: Boolean = false,
    @SerializedName("staff_email") val staffEmail: String? = null,
    @SerializedName("staff_cell_phone") val staffCellPhone: String? = null,
    @SerializedName("services") val serviceIds: List<Int>? = null,
    @SerializedName("upcoming_time_offs") val upcomingTimeOffs: List<ShiftResourceTimeOff>? = null,
    @SerializedName("time_off_reasons") val timeOffReasons: List<TimeOffReason>? = null,
    @SerializedName("working_hours") val workingHours: List<HoursWithDay>? = null,
    @SerializedName("send_invitation") val sendInvitation: Boolean = false,
) : Resource(id, type, name, description, position, accessLevel, photoUrl, isCurrentUser, staffUserExists, invited) {

    /**
     * Works like a data-class copy: each parameter defaults to the current value, so copy(visible
     * = true) keeps the other seventeen fields in a new instance. Arguments are passed by
     * position, so their order must match the constructor.
     */
    fun copy(
        id: Int? = this.id,
        type: ResourceType? = this.type,
        name: String? = this.name,
        description: String? = this.description,
        position: String? = this.position,
        accessLevel: AccessLevel? = this.accessLevel,
        photoUrl: String? = this.photoUrl,
        isCurrentUser: Boolean = this.isCurrentUser,
        staffUserExists: Boolean = this.staffUserExists,
        invited: String? = this.invited,
        visible: Boolean = this.visible,
        staffEmail: String? = this.staffEmail,
        staffCellPhone: String? = this.staffCellPhone,
        serviceIds: List<Int>? = this.serviceIds,
        upcomingTimeOffs: List<ShiftResourceTimeOff>? = this.upcomingTimeOffs,
        timeOffReasons: List<TimeOffReason>? = this.timeOffReasons,
        workingHours: List<HoursWithDay>? = this.workingHours,
        sendInvitation: Boolean = this.sendInvitation,
    ): ResourceDetails = ResourceDetails(
        id, type, name, description, position, accessLevel, photoUrl, isCurrentUser,
        staffUserExists, invited, visible, staffEmail, staffCellPhone, serviceIds, upcomingTimeOffs,
        timeOffReasons, workingHours, sendInvitation,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a plain Resource never equals a
        // ResourceDetails, even when the base fields match.
        if (javaClass != other?.javaClass) return false
        // Base fields are compared by the superclass equals before the added ones.
        if (!super.equals(other)) return false

        // The cast cannot fail here because the class check above has passed.
        other as ResourceDetails

        // Lists compare element by element through List.equals, so the same ids in another order
        // count as different.
        if (visible != other.visible) return false
        if (staffEmail != other.staffEmail) return false
        if (staffCellPhone != other.staffCellPhone) return false
        if (serviceIds != other.serviceIds) return false
        if (upcomingTimeOffs != other.upcomingTimeOffs) return false
        if (timeOffReasons != other.timeOffReasons) return false
        if (workingHours != other.workingHours) return false
        return sendInvitation == other.sendInvitation
    }

    /**
     * Combines only the added fields, multiplying by 31 before each one, counting null as 0 and
     * wrapping on Int overflow. For visible = true the seed is 1231. Base fields are left out,
     * which still agrees with equals, because equal objects share these fields.
     */
    override fun hashCode(): Int {
        var result = visible.hashCode()
        result = 31 * result + (staffEmail?.hashCode() ?: 0)
        result = 31 * result + (staffCellPhone?.hashCode() ?: 0)
        result = 31 * result + (serviceIds?.hashCode() ?: 0)
        result = 31 * result + (upcomingTimeOffs?.hashCode() ?: 0)
        result = 31 * result + (timeOffReasons?.hashCode() ?: 0)
        result = 31 * result + (workingHours?.hashCode() ?: 0)
        result = 31 * result + sendInvitation.hashCode()
        return result
    }
}
