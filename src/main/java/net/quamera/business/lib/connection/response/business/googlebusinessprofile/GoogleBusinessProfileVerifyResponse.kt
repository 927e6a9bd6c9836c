/*
 * Carries the id decoded from the "verification_id" key, which stays null if that key is absent.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

/**
 * This is a plain class, so equality is by identity.
 */
class GoogleBusinessProfileVerifyResponse(
    @SerializedName("verification_id") val verificationId: String? = null,
) : BaseResponse()
