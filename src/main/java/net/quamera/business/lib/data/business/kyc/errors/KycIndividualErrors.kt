/*
 * Mirrors the "individual" JSON section: three nested objects for bank account, contact details
 * and personal details, each paired with a "_error" string list for messages about that section as
 * a whole.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also needs its nested types to be Serializable, and the
 * contact and personal details types shown here are.
 */
data class KycIndividualErrors(
    @SerializedName("bank_account")
    val bankAccount: KycBankAccountErrors? = null,
    @SerializedName("contact_details")
    val contactDetails: KycContactDetailsErrors? = null,
    @SerializedName("personal_details")
    val personalDetails: KycPersonalDetailsErrors? = null,
    @SerializedName("bank_account_error")
    val bankAccountError: ArrayList<String>? = null,
    @SerializedName("contact_details_error")
    val contactDetailsError: ArrayList<String>? = null,
    @SerializedName("personal_details_error")
    val personalDetailsError: ArrayList<String>? = null

) : Serializable
