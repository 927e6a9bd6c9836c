/*
 * Describes one walkthrough step: the walkthrough it belongs to, its step type, target type, photo
 * URL, hints, and its after-step and cancel data.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.TargetType

/**
 * Every field is nullable with a null default, so callers must check each one before use, and a
 * null hints list is not the same as an empty one.
 */
data class WalkthroughStepData(
        @SerializedName("walkthrough_internal_name")
        val walkthroughInternalName: WalkthroughType? = null,
        @SerializedName("internal_name")
        val internalName: WalkthroughStepType? = null,
        @SerializedName("target_type")
        val targetType: TargetType? = null,
        @SerializedName("photo_url")
        val photoUrl: String? = null,
        @SerializedName("hints")
        val hints: List<WalkthroughHint>? = null,
        @SerializedName("after_step")
        val afterStep: WalkthroughAfterStepData? = null,
        @SerializedName("cancel_step_data")
        val cancelStepData: WalkthroughCancelStepData? = null
) : Serializable
