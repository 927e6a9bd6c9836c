/*
 * Holds a person's first and last name, birthday and ID number, each nullable and mapped by Gson
 * to a snake_case JSON key.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-arg constructor exists. The birthday stays an unparsed
 * string.
 */
data class KycPersonalDetails(
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("id_number")
    var idNumber: String? = null
) : Serializable
