/*
 * One walkthrough category with a title, description and type; done defaults to false, so a
 * missing key reads as unfinished.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalkthroughCategory(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("done") val done: Boolean = false,
    @SerializedName("internal_name") val internalName: WalkthroughCategoryType? = null
) : Serializable
