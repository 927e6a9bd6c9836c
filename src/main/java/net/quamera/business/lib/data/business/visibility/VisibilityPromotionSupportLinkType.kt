/*
 * Kinds of support link; Gson maps each constant through its SerializedName to the same lowercase
 * string.
 */
package net.quamera.business.lib.data.business.visibility

import com.google.gson.annotations.SerializedName

enum class VisibilityPromotionSupportLinkType(
    private val type: String
) {
    @SerializedName("url")
    URL("url"),

    @SerializedName("survey")
    SURVEY("survey"),

    @SerializedName("chat")
    CHAT("chat");

    /**
     * Returns the wire value, so interpolation gives "survey" rather than SURVEY.
     */
    override fun toString(): String {
        return type
    }
}
