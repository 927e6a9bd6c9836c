/*
 * Lists surcharge kinds; Gson maps the JSON value "PH" to PEAK_HOURS.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

enum class SurchargeType(private val surchargeType: String) {

    @SerializedName("PH")
    PEAK_HOURS("PH")
}
