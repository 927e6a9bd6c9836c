/*
 * Gson-mapped step of a profile completeness tier. It carries a title, a checked state, offline
 * details and a target. Steps compare by internal name alone, so equal steps from separate
 * responses match in sets and maps.
 */
package net.quamera.business.lib.data.business.profilecompleteness

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.TargetType

class ProfileCompletenessStep(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("checked")
    val checked: Boolean? = null,
    @SerializedName("offline")
    val offline: Boolean? = null,
    @SerializedName("offline_title")
    val offlineTitle: String? = null,
    @SerializedName("offline_description")
    val offlineDescription: String? = null,
    @SerializedName("offline_link")
    val offlineLink: String? = null,
    @SerializedName("step_internal_name")
    val internalName: String? = null,
    @SerializedName("target")
    val targetType: TargetType? = null,
) : Serializable {

    companion object {
        /**
         * Internal name of the profile sharing step, for comparison against internalName.
         */
        const val INTERNAL_NAME_SHARE_QUAMERA_PROFILE = "share_quamera_profile"
    }

    // Steps are identified by their internal name only
    override fun equals(other: Any?): Boolean {
        if (other is ProfileCompletenessStep) {
            return this.internalName == other.internalName
        }
        return false
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null name, so all nameless steps share one hash
        // and are equal to each other.
        return internalName.hashCode()
    }
}
