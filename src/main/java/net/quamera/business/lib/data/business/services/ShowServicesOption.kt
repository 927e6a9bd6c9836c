/*
 * Gson maps each option to a numeric string, and apiRef holds the same number as an Int.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

enum class ShowServicesOption(val apiRef: Int) {
    @SerializedName("-1") ALL(-1),
    @SerializedName("5") SOME(5),
    @SerializedName("0") NONE(0),
}
