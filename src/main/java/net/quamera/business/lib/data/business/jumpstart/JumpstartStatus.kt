/*
 * Lists the six states a jumpstart status can take. Gson reads and writes each constant through
 * its annotated snake_case string, so renaming a constant does not change the wire value.
 */
package net.quamera.business.lib.data.business.jumpstart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class JumpstartStatus : Serializable {
    @SerializedName("not_qualified")
    NOT_QUALIFIED,

    @SerializedName("init")
    INIT,

    @SerializedName("in_progress")
    IN_PROGRESS,

    @SerializedName("completed_manual_reward_required")
    COMPLETED_MANUAL_REWARD_REQUIRED,

    @SerializedName("completed_successfully")
    COMPLETED_SUCCESSFULLY,

    @SerializedName("archived")
    ARCHIVED
}
