/*
 * Parses a reply listing profile-completeness tiers under "tiers", using the same tier type as the
 * active-tier response.
 */
package net.quamera.business.lib.connection.response.business.profilecompleteness

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessTier
import net.quamera.common.base.networking.response.BaseResponse

class ProfileCompletenessTiersResponse(
    @SerializedName("tiers")
    val tiers: List<ProfileCompletenessTier>? = null,
) : BaseResponse()
