/*
 * Carries one optional label, serialized under the "label" key.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReaderLabel(
    @SerializedName("label")
    val label: String? = null
) : Serializable
