/*
 * Request body that carries one non-null password under the key password.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PasswordCheckParams(
    @SerializedName("password")
    val password: String
) : Serializable
