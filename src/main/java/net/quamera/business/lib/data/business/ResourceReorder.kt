/*
 * One id-to-position pair for reordering resources; both fields are private, so they only reach
 * Gson.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourceReorder(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("order")
        private val order: Int
) : Serializable
