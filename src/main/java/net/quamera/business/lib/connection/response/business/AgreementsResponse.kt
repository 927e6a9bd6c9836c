/*
 * Carries the list read from the "business_agreements" key. When nothing is set, the list is null
 * rather than empty.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.Agreement
import net.quamera.common.base.networking.response.BaseResponse

class AgreementsResponse(
		@SerializedName("business_agreements") val businessAgreements: List<Agreement>? = null
) : BaseResponse()
