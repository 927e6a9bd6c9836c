/*
 * Holds the bank account number fields that Gson reads from snake_case keys. Each of the four
 * fields is optional and stays null when its key is absent, and the class can be written with Java
 * serialization.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeBankAccountNumberForm(
    @SerializedName("account_number")
    val accountNumber: StripeBankAccountField? = null,
    @SerializedName("sort_code")
    val sortCode: StripeBankAccountField? = null,
    @SerializedName("routing_number")
    val routingNumber: StripeBankAccountField? = null,
    @SerializedName("bank_code")
    val bankCode: StripeBankAccountField? = null,
) : Serializable
