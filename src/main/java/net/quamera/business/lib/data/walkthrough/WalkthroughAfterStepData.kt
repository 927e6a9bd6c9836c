/*
 * Describes what follows a walkthrough step: the action to take, a title, and whether the special
 * success screen is shown.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalkthroughAfterStepData(
    @SerializedName("action") val action: WalkthroughAfterStepAction? = null,
    @SerializedName("show_special_success_step_screen") val showSpecialSuccessStepScreen: Boolean = false,
    @SerializedName("title") val title: String? = null
) : Serializable
