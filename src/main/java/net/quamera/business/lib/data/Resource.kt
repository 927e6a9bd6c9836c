/*
 * Holds one resource record as Gson reads it from JSON, and is Java-serializable so an instance
 * can be passed or stored whole. Every property has a default, so Kotlin also generates a
 * no-argument constructor; Gson can use it, leaving missing keys at null or false.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.business.schedule.TimeOffReason

/**
 * Some property names differ from their JSON keys, such as serviceIds from "services" and
 * accessLevel from "staff_access_level", so renames must keep the annotations.
 */
data class Resource(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: ResourceType? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("position")
    val position: String? = null,

    @SerializedName("visible")
    val visible: Boolean = false,

    @SerializedName("staff_user_exists")
    val staffUserExists: Boolean = false,

    @SerializedName("staff_email")
    val staffEmail: String? = null,

    @SerializedName("staff_cell_phone")
    val staffCellPhone: String? = null,

    @SerializedName("staff_access_level")
    val accessLevel: AccessLevel? = null,

    @SerializedName("services")
    val serviceIds: List<Int>? = null,

    @SerializedName("is_current_user")
    val isCurrentUser: Boolean = false,

    @SerializedName("upcoming_time_offs")
    val upcomingTimeOffs: List<ShiftResourceTimeOff>? = null,

    @SerializedName("time_off_reasons")
    val timeOffReasons: List<TimeOffReason>? = null,

    @SerializedName("working_hours")
    val workingHours: List<HoursWithDay>? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("send_invitation")
    val sendInvitation: Boolean = false

) : Serializable {

    companion object {
        /**
         * A const in the companion becomes a static field on Resource, which Java serialization
         * reads; changing the value makes older serialized streams fail with
         * InvalidClassException.
         */
        private const val serialVersionUID: Long = 7578213020687918785
    }
}
