/*
 * Data class for a thin customer list reply, so equals, hashCode and copy cover the customers, the
 * count and both progress flags. The flags default to false when absent.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.common.base.networking.response.BaseResponse

data class CustomersThinResponse(
    @SerializedName("customers")
    val customers: List<CustomerThin>? = null,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("import_in_progress")
    val isImportInProgress: Boolean = false,

    @SerializedName("invite_again_in_progress")
    val isInviteAgainInProgress: Boolean = false
) : BaseResponse()
