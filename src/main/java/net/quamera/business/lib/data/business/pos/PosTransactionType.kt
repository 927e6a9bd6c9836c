/*
 * Transaction kinds. Gson maps them by letter, but toString returns a different word: DEPOSIT
 * parses from "D" yet prints "deposits".
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class PosTransactionType(private val requestValue: String) {

    @SerializedName("P")
    PAYMENT("sales"),

    @SerializedName("D")
    DEPOSIT("deposits"),

    @SerializedName("A")
    All("all");

    override fun toString() = requestValue
}
