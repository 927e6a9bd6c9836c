/*
 * Extends the paged customer reply with a nullable total read from "all_customers_count".
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName

open class GetCustomersDuplicatesResponse(
    @SerializedName("all_customers_count")
    val allCustomersCount: Int? = null
) : GetBusinessCustomersResponse()
