/*
 * Bank account record that Gson maps to and from JSON, each property tied to its snake_case key.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.BankAccountType

/**
 * Built with no arguments, every property is null except imOwner, which is false.
 */
data class KycBankAccount(
    @SerializedName("owner")
    var owner: String? = null,
    @SerializedName("account_type")
    val accountType: BankAccountType? = null,
    @SerializedName("account_number")
    val accountNumber: String? = null,
    @SerializedName("iban")
    val iban: String? = null,
    @SerializedName("im_owner")
    val imOwner: Boolean = false,
    @SerializedName("branch_code")
    val branchCode: String? = null,
) : Serializable
