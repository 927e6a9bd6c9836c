/*
 * Payout speed, regular or fast, as Gson reads it from JSON.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

enum class QuameraWalletPayoutType {
    @SerializedName("regular")
    REGULAR,
    @SerializedName("fast")
    FAST,
}
