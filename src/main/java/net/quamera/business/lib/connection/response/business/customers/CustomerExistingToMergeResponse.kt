/*
 * Carries the existing customer found for a merge, read from "existing_customer" as a
 * CustomerDetailed and null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.common.base.networking.response.BaseResponse

class CustomerExistingToMergeResponse(
    @SerializedName("existing_customer")
    val existingCustomer: CustomerDetailed? = null
) : BaseResponse()
