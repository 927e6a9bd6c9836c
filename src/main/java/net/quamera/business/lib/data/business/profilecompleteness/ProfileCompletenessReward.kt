/*
 * Gson-mapped, serializable reward of a profile completeness tier: an optional title plus the
 * target it points to.
 */
package net.quamera.business.lib.data.business.profilecompleteness

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.TargetType

class ProfileCompletenessReward(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("target")
    val targetType: TargetType? = null,
) : Serializable
