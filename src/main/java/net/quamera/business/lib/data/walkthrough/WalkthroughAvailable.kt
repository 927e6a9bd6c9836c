/*
 * Gson-mapped, Serializable description of a walkthrough on offer, bundling its type, screen data,
 * next step and texts.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class it gets equals, hashCode and copy over all six properties; every one defaults to
 * null, so absent keys stay null.
 */
data class WalkthroughAvailable (
    @SerializedName("internal_name") val internalName: WalkthroughType ? = null,
    @SerializedName("photo_url") val photoUrl: String ? = null,
    @SerializedName("intro_screen_data") val introScreenData: WalkthroughIntroScreenData ? = null,
    @SerializedName("categories_screen_data") val categoriesScreenData: WalkthroughCategoryScreenData ? = null,
    @SerializedName("next_step") val nextStep: WalkthroughStepData ? = null,
    @SerializedName("reopen_walkthrough_title") val reopenWalkthroughTitle: String ? = null
) : Serializable
