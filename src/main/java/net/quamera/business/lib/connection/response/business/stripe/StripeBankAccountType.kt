/*
 * Lists the bank account formats, each mapped by Gson from its lowercase JSON string; isIban is
 * true only for IBAN.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

enum class StripeBankAccountType {
    @SerializedName("iban")
    IBAN,
    @SerializedName("aba")
    ABA,
    @SerializedName("sort")
    SORT,
    @SerializedName("brasil_bank")
    BRASIL_BANK;

    fun isIban() = this == IBAN
}
