/*
 * Wraps the "customers" array as CustomerThin items for an existing-customers query. The list is
 * null when the key is missing.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.common.base.networking.response.BaseResponse

class CustomersExistingThinResponse(
    @SerializedName("customers")
    val customers: List<CustomerThin>? = null
) : BaseResponse()
