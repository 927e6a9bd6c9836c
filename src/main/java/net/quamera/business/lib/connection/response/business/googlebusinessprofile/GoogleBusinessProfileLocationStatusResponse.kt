/*
 * Carries one status object decoded from the "status" JSON key.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Data-class equality compares status alone and ignores fields inherited from BaseResponse; status
 * stays null when the key is absent.
 */
data class GoogleBusinessProfileLocationStatusResponse(
    @SerializedName("status") val status: GoogleBusinessProfileLocationStatus? = null,
) : BaseResponse()
