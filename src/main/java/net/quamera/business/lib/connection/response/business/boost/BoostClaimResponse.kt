/*
 * Reads the JSON key "claim_result" into a BoostClaimResult on top of BaseResponse, and a missing
 * key leaves it null.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.boost.BoostClaimResult
import net.quamera.common.base.networking.response.BaseResponse

class BoostClaimResponse(@SerializedName("claim_result") val claimResult: BoostClaimResult? = null) : BaseResponse()
