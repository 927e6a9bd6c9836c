/*
 * One selectable option, pairing a display label with the value stored for it.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValueLabelPair(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null
) : Serializable
