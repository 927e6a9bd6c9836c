package net.quamera.business.lib.data.business.importinvite

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.utils.StringUtils
import java.io.Serializable

/**
 * A class representing data that is used in importing contacts.
 *
 * @property fullName full name
 * @property email email
 * @property cellPhone cell phone
 */
data class ContactParams(
        @SerializedName(value = "full_name")
        val fullName: String? = null,
        @SerializedName(value = "email")
        var email: String? = null,
        @SerializedName(value = "cell_phone")
        var cellPhone: String? = null

) : Serializable {

        /**
         * A null cell phone, or one that StringUtils.letNotEmpty turns into null, falls back to
         * email, and then to an empty string.
         */
        val phoneOrEmail: String
                get() = cellPhone?.let { phone -> StringUtils.letNotEmpty(phone) { it } } ?: email ?: ""
}
