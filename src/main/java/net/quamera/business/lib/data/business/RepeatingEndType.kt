/*
 * Says how a repeating series ends, and toString returns the same code that Gson writes.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class RepeatingEndType(private val value: String) {

    @SerializedName("N")
    NEVER("N"),

    @SerializedName("D")
    ON_DATE("D"),

    @SerializedName("A")
    AFTER("A");

    /**
     * For example, ON_DATE prints as "D", so string templates give the wire form.
     */
    override fun toString(): String {
        return value
    }
}
