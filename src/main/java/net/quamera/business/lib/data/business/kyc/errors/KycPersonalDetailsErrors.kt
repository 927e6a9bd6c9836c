/*
 * Collects per-field string lists from personal-details JSON, one list each for birthday, first
 * and last name, ID number and the two document keys.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are declared as ArrayList rather than List, so each field's declared type is itself
 * Serializable.
 */
data class KycPersonalDetailsErrors(
    @SerializedName("birthday")
    val birthday: ArrayList<String>? = null,
    @SerializedName("first_name")
    val firstName: ArrayList<String>? = null,
    @SerializedName("last_name")
    val lastName: ArrayList<String>? = null,
    @SerializedName("id_number")
    val idNumber: ArrayList<String>? = null,
    @SerializedName("document_error")
    val documentError: ArrayList<String>? = null,
    @SerializedName("document_status")
    val documentStatus: ArrayList<String>? = null
) : Serializable
