/*
 * Gson model holding one optional email under the JSON key email.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordResetParams(
    @SerializedName("email")
    val email: String? = null
) : Serializable
