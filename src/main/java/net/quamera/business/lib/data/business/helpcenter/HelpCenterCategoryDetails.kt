package net.quamera.business.lib.data.business.helpcenter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A category lists its articles, or else its subcategories.
 */
data class HelpCenterCategoryDetails(
    @SerializedName("articles")
    val articles: List<HelpCenterArticle>? = null,
    @SerializedName("subcategories")
    val subcategories: List<HelpCenterCategory>? = null
) : Serializable
