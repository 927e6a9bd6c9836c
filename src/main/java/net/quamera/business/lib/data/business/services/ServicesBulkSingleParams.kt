/*
 * Describes one service for a bulk request, read and written by Gson through the @SerializedName
 * keys; every field has a default, so absent keys leave null or false.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.VariantType

data class ServicesBulkSingleParams(
    @SerializedName(NAME) val name: String? = null,
    @SerializedName(PRICE) val price: Double? = null,
    @SerializedName(DURATION) var duration: Int? = null,
    @SerializedName(TYPE) var type: VariantType? = null,
    @SerializedName("treatment_id") val treatmentId: Int? = null,
    @SerializedName("is_suggested") var isSuggested: Boolean = false,
    @SerializedName("is_imported") var isImported: Boolean = false,
) : Serializable {

    /**
     * Four of the keys are constants so the same strings can be used outside the annotations.
     */
    companion object {
        const val NAME = "name"
        const val PRICE = "price"
        const val DURATION = "duration"
        const val TYPE = "type"
    }
}
