/*
 * Gson model of an article reference: its id, 0 when absent, and its title.
 */
package net.quamera.business.lib.data.business.helpcenter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HelpCenterArticle(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null
) : Serializable
