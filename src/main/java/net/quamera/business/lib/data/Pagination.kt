/*
 * Holds paging metadata read from JSON keys such as total_items and per_page; each field is
 * nullable, so a missing key leaves it null.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Pagination(
        @SerializedName("total_items")
        val totalItems: Int? = null,
        @SerializedName("total_pages")
        val totalPages: Int? = null,
        @SerializedName("page")
        val currentPage: Int? = null,
        @SerializedName("per_page")
        val perPage: Int? = null
) : Serializable
