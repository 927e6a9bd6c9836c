/*
 * Gson-mapped, Serializable wrapper around one optional source_phone string, which is null when
 * the key is absent.
 */
package net.quamera.business.lib.data.business.blisting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BListingSourcePhone(
    @SerializedName("source_phone") val sourcePhone: String? = null
) : Serializable
