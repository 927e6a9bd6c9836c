/*
 * Describes a status badge as a label, a style type and a leading icon; each is optional and read
 * from JSON.
 */
package net.quamera.business.lib.data.booksypay

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QuameraPayStatusBadge(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: BadgeType? = null,
    @SerializedName("leading_icon")
    val leadingIcon: LeadingIcon? = null
) : Serializable {

    /**
     * Lists the badge styles, keyed by lowercase JSON strings.
     */
    enum class BadgeType {
        @SerializedName("positive")
        POSITIVE,

        @SerializedName("warning")
        WARNING,

        @SerializedName("sea")
        SEA,
    }

    /**
     * Lists the icon choices, with snake_case JSON names such as tick_circle.
     */
    enum class LeadingIcon {
        @SerializedName("tick_circle")
        TICK_CIRCLE,

        @SerializedName("clock")
        CLOCK,
    }
}
