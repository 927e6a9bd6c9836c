/*
 * Holds a nullable string list for each business detail field, bound by Gson to the snake_case
 * JSON key in its annotation.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Fields missing from the JSON stay null.
 */
data class KycBusinessDetailsErrors(
    @SerializedName("legal_name")
    val legalName: ArrayList<String>? = null,
    @SerializedName("name")
    val name: ArrayList<String>? = null,
    @SerializedName("registration_number")
    val registrationNumber: ArrayList<String>? = null,
    @SerializedName("tax_id")
    val taxId: ArrayList<String>? = null,
) : Serializable
