/*
 * Parses a reply giving one profile-completeness tier under "tier", which is null when the server
 * leaves it out.
 */
package net.quamera.business.lib.connection.response.business.profilecompleteness

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessTier
import net.quamera.common.base.networking.response.BaseResponse

class ProfileCompletenessActiveTierResponse(
    @SerializedName("tier")
    val tier: ProfileCompletenessTier? = null,
) : BaseResponse()
