/*
 * Adds a total count of all customers to the paged customer response, null when absent.
 */
package net.quamera.business.lib.connection.response.business.cards

import com.google.gson.annotations.SerializedName

open class GetCustomersDuplicatesResponse(
    @SerializedName("all_customers_count")
    val allCustomersCount: Int? = null,
) : GetBusinessCustomersResponse()
