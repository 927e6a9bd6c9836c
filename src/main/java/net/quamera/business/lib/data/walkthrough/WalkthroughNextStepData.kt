/*
 * Pairs a walkthrough type with the data for its next step, and either of them may be null.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WalkthroughNextStepData(
        @SerializedName("internal_name")
        val internalName: WalkthroughType? = null,
        @SerializedName("next_step")
        val nextStep: WalkthroughStepData? = null
) : Serializable
