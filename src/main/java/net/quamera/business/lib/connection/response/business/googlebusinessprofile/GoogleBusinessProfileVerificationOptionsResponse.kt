/*
 * Carries the verification options decoded from the "options" JSON key.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOption
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Options stays null when the key is missing, so callers must handle null before iterating;
 * equality ignores BaseResponse fields.
 */
data class GoogleBusinessProfileVerificationOptionsResponse(
    @SerializedName("options") val options: List<GoogleBusinessProfileVerificationOption>? = null,
) : BaseResponse()
