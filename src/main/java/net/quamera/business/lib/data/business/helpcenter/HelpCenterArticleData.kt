/*
 * Gson model of one article's body content plus the article references listed as related to it.
 */
package net.quamera.business.lib.data.business.helpcenter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HelpCenterArticleData(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("related_articles")
    val relatedArticles: List<HelpCenterArticle>? = null
) : Serializable
