/*
 * Gson model of a staffer's wallet balance: the processed amount, kept as text.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuameraWalletStafferBalance(
    @SerializedName("processed_amount")
    val processedAmount: String? = null
) : Serializable
