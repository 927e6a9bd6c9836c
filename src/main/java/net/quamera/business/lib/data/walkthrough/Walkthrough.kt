/*
 * Holds one walkthrough as Gson decodes it from JSON, tying together its intro screen, category
 * screen, next step and the texts for reopening it.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON stays null and callers must
 * check each one.
 */
data class Walkthrough(
    @SerializedName("internal_name") val internalName: WalkthroughType? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("intro_screen_data") val introScreenData: WalkthroughIntroScreenData? = null,
    @SerializedName("categories_screen_data") val categoriesScreenData: WalkthroughCategoryScreenData? = null,
    @SerializedName("next_step") val nextStep: WalkthroughStepData? = null,
    @SerializedName("reopen_walkthrough_title") val reopenWalkthroughTitle: String? = null,
    @SerializedName("reopen_walkthrough_button") val reopenWalkthroughButton: String? = null
) : Serializable
