package net.quamera.business.lib.data.business.hints

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One hint of a series. A popup hint may have children: each opens in place when it has a body,
 * else it redirects to the hint named by its hintKey.
 */
data class Hint(
    @SerializedName("internal_name")
    val internalName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("photo_url")
    val photoUrl: String? = null,
    @SerializedName("type")
    val type: HintType? = null,
    @SerializedName("children")
    val children: List<Hint>? = null,
    @SerializedName("hint_key")
    val hintKey: String? = null
) : Serializable {

    val hintType: HintType?
        get() = type
}
