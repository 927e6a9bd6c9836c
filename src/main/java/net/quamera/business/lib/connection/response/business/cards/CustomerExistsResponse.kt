/*
 * Wraps the list of thin customers found by the existence check. The list is null when the
 * customers field is missing.
 */
package net.quamera.business.lib.connection.response.business.cards

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.customers.CustomerThin

class CustomerExistsResponse(
        @SerializedName("customers")
        val customers: ArrayList<CustomerThin>? = null
) : BaseResponse()
