/*
 * Period choices for wallet data, each matched to the JSON string that Gson reads or writes;
 * CUSTOM carries no dates of its own.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

enum class QuameraWalletDateRange {
    @SerializedName("current_month")
    CURRENT_MONTH,

    @SerializedName("last_month")
    LAST_MONTH,

    @SerializedName("last_12_months")
    LAST_12_MONTHS,

    @SerializedName("custom")
    CUSTOM,
}
