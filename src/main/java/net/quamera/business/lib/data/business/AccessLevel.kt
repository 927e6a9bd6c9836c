/*
 * Ranks account roles from staff (0) up to owner (4) and compares them only by that numeric level.
 * Gson maps the lowercase names through the annotations, and fromString matches the same names
 * ignoring case.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class AccessLevel(private val value: String, val level: Int) {
    @SerializedName("staff") STAFF("staff", 0),
    @SerializedName("advanced") ADVANCED("advanced", 1),
    @SerializedName("reception") RECEPTION("reception", 2),
    @SerializedName("manager") MANAGER("manager", 3),
    @SerializedName("owner") OWNER("owner", 4);

    override fun toString(): String {
        return value
    }

    fun isAtLeast(accessLevel: AccessLevel): Boolean {
        return level >= accessLevel.level
    }

    /**
     * Both bounds are inclusive: MANAGER.isBetween(RECEPTION, OWNER) is true because 2 <= 3 <= 4.
     */
    fun isBetween(minAccessLevel: AccessLevel, maxAccessLevel: AccessLevel): Boolean {
        return isAtLeast(minAccessLevel) && this.isNotHigherThan(maxAccessLevel)
    }

    private fun isNotHigherThan(accessLevel: AccessLevel): Boolean {
        return level <= accessLevel.level
    }

    companion object {
        fun fromString(value: String): AccessLevel? {
            // Returns null when no role name matches the input.
            return values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
