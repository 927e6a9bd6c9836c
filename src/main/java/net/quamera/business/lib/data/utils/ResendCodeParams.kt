/*
 * Request body whose otp_code defaults to the private OTP_CODE_RESEND constant, so an instance
 * built with no arguments sends that value.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResendCodeParams(
    @SerializedName("otp_code")
    val otpCode: String = OTP_CODE_RESEND
) : Serializable {

    private companion object {
        @Deprecated("Deprecated constant")
        const val OTP_CODE_RESEND = "resend"
    }
}
