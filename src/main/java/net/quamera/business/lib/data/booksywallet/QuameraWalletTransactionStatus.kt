package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

/**
 * toString() gives the wire name, which the statuses query value joins.
 */
enum class QuameraWalletTransactionStatus(private val value: String) {
    @SerializedName("paid")
    PAID("paid"),
    @SerializedName("sent")
    SENT("sent"),
    @SerializedName("processing")
    PROCESSING("processing"),
    @SerializedName("failed")
    FAILED("failed"),
    @SerializedName("canceled")
    CANCELED("canceled"),
    @SerializedName("action_needed")
    ACTION_NEEDED("action_needed");

    /** Money sent out and failed transactions show their amount as negative. */
    fun isNegative(): Boolean = this == SENT || this == FAILED

    override fun toString(): String = value
}
