/*
 * Gives the two values allowed in the viewed_flags list of a jumpstart payload, each serialized
 * through its annotated string.
 */
package net.quamera.business.lib.data.business.jumpstart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class JumpstartViewedFlag : Serializable {
    @SerializedName("reward_modal_viewed")
    REWARD_MODAL_VIEWED,

    @SerializedName("join_challenge_modal_viewed")
    JOIN_CHALLENGE_MODAL_VIEWED
}
