package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * AccountNameInput Model
 *
 * Encapsulates the account name data
 *
 * firstName - first name
 * lastName - last name
 *
 */
data class AccountNameInput(
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null
) : Serializable
