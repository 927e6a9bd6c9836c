/*
 * Records which step of which walkthrough was completed, as a Serializable pair that Gson writes
 * under snake_case keys.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WalkthroughCompletedStepParams(
        @SerializedName("walkthrough_internal_name")
        val walkthroughInternalName: WalkthroughType,
        @SerializedName("step_internal_name")
        val stepInternalName: WalkthroughStepType
) : Serializable
