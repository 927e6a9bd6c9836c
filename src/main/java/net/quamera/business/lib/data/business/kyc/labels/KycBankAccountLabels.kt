/*
 * One optional string per bank account field, mapped by Gson, with owner nesting a
 * KycAddressLabels for the owner's address.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycBankAccountLabels(
    @SerializedName("iban")
    val iban: String? = null,
    @SerializedName("account_number")
    val accountNumber: String? = null,
    @SerializedName("account_type")
    val accountType: String? = null,
    @SerializedName("branch_code")
    val branchCode: String? = null,
    @SerializedName("owner")
    val owner: KycAddressLabels? = null
) : Serializable
