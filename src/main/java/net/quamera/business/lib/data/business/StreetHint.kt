/*
 * Street suggestion text paired with a location id.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StreetHint(@SerializedName("hint")
                 val hint: String? = null,
                 @SerializedName("location_id")
                 val locationId: String? = null) : Serializable {

    /**
     * Returns empty text instead of the word null when hint is missing.
     */
    override fun toString(): String = hint ?: ""
}
