/*
 * Gathers the section types into one object: nested sections read JSON objects, shareholders read
 * an array of objects, and each key ending in _error reads a string list kept beside its section.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization walks every nested section and list element, so each of them must itself be
 * Serializable.
 */
data class KycBusinessErrors(
    @SerializedName("bank_account")
    val bankAccount: KycBankAccountErrors? = null,
    @SerializedName("business_details")
    val businessDetails: KycBusinessDetailsErrors? = null,
    @SerializedName("contact_details")
    val contactDetails: KycContactDetailsErrors? = null,
    @SerializedName("shareholders")
    val shareholders: ArrayList<KycShareholderErrors>? = null,
    @SerializedName("bank_account_error")
    val bankAccountError: ArrayList<String>? = null,
    @SerializedName("business_details_error")
    val businessDetailsError: ArrayList<String>? = null,
    @SerializedName("contact_details_error")
    val contactDetailsError: ArrayList<String>? = null,
    @SerializedName("shareholders_error")
    val shareholdersError: ArrayList<String>? = null
) : Serializable
