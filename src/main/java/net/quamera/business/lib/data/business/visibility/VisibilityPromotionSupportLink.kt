/*
 * Gson-mapped, Java-serializable support link; each field is nullable, so any key missing from the
 * JSON leaves it null.
 */
package net.quamera.business.lib.data.business.visibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VisibilityPromotionSupportLink(
    @SerializedName("type")
    val type: VisibilityPromotionSupportLinkType? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Serializable
