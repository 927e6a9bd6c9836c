package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

/**
 * Sent as the flow_type query value, which Retrofit takes from toString().
 */
enum class QuameraWalletTransactionFlowType(private val value: String) {
    @SerializedName("all")
    ALL("all"),
    @SerializedName("inflow")
    INFLOW("inflow"),
    @SerializedName("outflow")
    OUTFLOW("outflow");

    override fun toString(): String = value
}
