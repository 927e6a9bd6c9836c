/*
 * Pairs a business customer id with its tax id and a user number; a missing id or user becomes 0.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessCustomer(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("tax_id")
    val taxId: String? = null,

    @SerializedName("user")
    val user: Int = 0
) : Serializable
