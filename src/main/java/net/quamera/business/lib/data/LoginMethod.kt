/*
 * Sign-in providers, read by Gson from lower-case names.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmStatic

enum class LoginMethod : Serializable {
    @SerializedName("email")
    EMAIL,
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("google")
    GOOGLE,
    @SerializedName("unknown")
    UNKNOWN;

    companion object {
        @JvmStatic
        fun toLoginMethod(enumString: String?): LoginMethod =
            try {
                // valueOf matches constant names exactly, so "GOOGLE" gives GOOGLE but "google"
                // gives UNKNOWN. A null input throws at !! and is caught the same way.
                LoginMethod.valueOf(enumString!!)
            } catch (e: Exception) {
                UNKNOWN
            }
    }
}
