/*
 * Content of the category screen: a title, the categories, which may be null or empty, and the
 * step that follows.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalkthroughCategoryScreenData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("categories") val categories: List<WalkthroughCategory>? = null,
    @SerializedName("next_step") val nextStep: WalkthroughStepData? = null
) : Serializable
