/*
 * Lists what may follow a finished walkthrough step; Gson maps each JSON string below to its
 * constant, and any unmatched string to null.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

enum class WalkthroughAfterStepAction {
    @SerializedName("show_step_success_screen")
    SHOW_STEP_SUCCESS_SCREEN,

    @SerializedName("show_walkthrough_categories")
    SHOW_WALKTHROUGH_CATEGORIES,

    @SerializedName("finish_walkthrough")
    FINISH_WALKTHROUGH
}
