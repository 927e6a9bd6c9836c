/*
 * Returns the customers who can be invited again, plus a count. The count comes from its own key,
 * not from the size of the list.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.customers.CustomerToInvite
import net.quamera.common.base.networking.response.BaseResponse

class InviteAgainResponse(
	@SerializedName("customers")
	val customers: ArrayList<CustomerToInvite>? = null,

	@SerializedName("count")
	val count: Int = 0
) : BaseResponse()
