/*
 * Three on/off settings keyed to business login, password reset and account-exists, read from
 * JSON; each defaults to false when not supplied.
 */
package net.quamera.business.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Recaptcha(
    @SerializedName("business_login")
    val businessLogin: Boolean = false,
    @SerializedName("business_password_reset")
    val businessPasswordReset: Boolean = false,
    @SerializedName("business_account_exists")
    val businessAccountExists: Boolean = false
) : Serializable
