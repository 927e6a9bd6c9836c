/*
 * Holds the profile setup steps that Gson reads from the "steps" key, left null when the key is
 * absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.ProfileSetupStep

class ProfileSetupResponse(
        @SerializedName("steps")
        val steps: List<ProfileSetupStep>? = null
) : BaseResponse()
