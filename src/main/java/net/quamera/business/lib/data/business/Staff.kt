/*
 * Staff account record from JSON with login, social and phone verification fields, plus a display
 * name joined from the first and last names.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.common.base.utils.StringUtils

/**
 * Email, password and both names are var; because data class equality covers them, editing an
 * instance that is used as a hash key breaks lookups.
 */
data class Staff(@SerializedName("id")
                 val id: Int = 0,
                 @SerializedName("active")
                 val active: Boolean = false,
                 @SerializedName("email")
                 var email: String? = null,
                 @SerializedName("password")
                 var password: String? = null,
                 @SerializedName("first_name")
                 var firstName: String? = null,
                 @SerializedName("last_name")
                 var lastName: String? = null,
                 @SerializedName("registration_code")
                 val registrationCode: String? = null,
                 @SerializedName("auto_correct")
                 val autoCorrect: Boolean = true,
                 @SerializedName("facebook_id")
                 val facebookId: String? = null,
                 @SerializedName("google_id")
                 val googleId: String? = null,
                 @SerializedName("cell_phone")
                 val cellPhone: String? = null,
                 @SerializedName("phone_verification_code")
                 val phoneVerificationCode: String? = null) : Serializable {

    /**
     * Null name parts become empty strings and the result is trimmed, so no leading or trailing
     * whitespace remains when only one name is set.
     */
    val name: String
        get() = StringUtils.format2Values(firstName ?: "", lastName ?: "", StringUtils.Format2Values.SPACE).trim()

}
