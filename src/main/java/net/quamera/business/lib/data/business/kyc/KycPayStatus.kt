/*
 * Pairs a color name with a status text.
 */
package net.quamera.business.lib.data.business.kyc

import java.io.Serializable

class KycPayStatus(var color: String, var value: String) : Serializable {
    companion object {
        val COLOR_GREEN = "green"
        val COLOR_RED = "red"
        val COLOR_GRAY = "gray"
        val COLOR_YELLOW = "yellow"

        val STATUS_SUSPENDED = "Suspended"
    }

    /**
     * The comparison is exact and case-sensitive, so a value of "suspended" gives false.
     */
    val isSuspended: Boolean
        get() = STATUS_SUSPENDED == value
}
