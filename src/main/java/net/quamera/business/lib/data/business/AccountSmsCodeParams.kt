package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * AccountSmsCodeParams Model
 *
 * Encapsulates the phone number used for an SMS code.
 *
 * cellPhone - Phone Number
 *
 */
data class AccountSmsCodeParams(
        @SerializedName("cell_phone")
        val cellPhone: String
) : Serializable
