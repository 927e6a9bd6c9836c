/*
 * Wraps an optional list of contacts, sent under the JSON key customers.
 */
package net.quamera.business.lib.data.business.importinvite

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomersImportParams(
    @SerializedName("customers")
    val customers: List<ContactParams>? = null
) : Serializable
