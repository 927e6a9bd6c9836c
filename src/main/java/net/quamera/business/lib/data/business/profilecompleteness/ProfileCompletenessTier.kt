/*
 * Gson-mapped, serializable profile completeness tier with display text, active and completed
 * flags, step counts and nested steps and rewards. Any field is null when it is absent from the
 * JSON.
 */
package net.quamera.business.lib.data.business.profilecompleteness

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The step counts are taken from the JSON as sent, not computed from steps here.
 */
class ProfileCompletenessTier(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("background")
    val background: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("completed")
    val completed: Boolean? = null,
    @SerializedName("steps_count")
    val stepsCount: Int? = null,
    @SerializedName("steps_count_completed")
    val stepsCountCompleted: Int? = null,
    @SerializedName("steps")
    val steps: List<ProfileCompletenessStep>? = null,
    @SerializedName("rewards")
    val rewards: List<ProfileCompletenessReward>? = null,
) : Serializable
