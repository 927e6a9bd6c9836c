/*
 * Holds a string for each KYC personal-detail field as Gson reads it from JSON, with every
 * property nullable.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default of null, Kotlin also generates a no-argument constructor.
 */
data class KycPersonalDetailsLabels(
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("id_number")
    val idNumber: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null
) : Serializable
