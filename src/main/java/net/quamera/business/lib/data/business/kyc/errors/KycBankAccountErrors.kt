/*
 * Carries a string list for each bank account field plus a nested KycAddressErrors for the owner,
 * so Gson decodes the owner JSON object with the same keys as an address.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of this object also walks the nested owner, which works because
 * KycAddressErrors is Serializable as well.
 */
data class KycBankAccountErrors(
    @SerializedName("iban")
    val iban: ArrayList<String>? = null,
    @SerializedName("account_number")
    val accountNumber: ArrayList<String>? = null,
    @SerializedName("account_type")
    val accountType: ArrayList<String>? = null,
    @SerializedName("branch_code")
    val branchCode: ArrayList<String>? = null,
    @SerializedName("owner")
    val owner: KycAddressErrors? = null,
    @SerializedName("document_status")
    val documentStatus: ArrayList<String>? = null,
    @SerializedName("document_error")
    val documentError: ArrayList<String>? = null
) : Serializable
