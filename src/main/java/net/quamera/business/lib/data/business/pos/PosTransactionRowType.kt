/*
 * Kinds of transaction row. Gson reads and writes each one as the single letter in its
 * SerializedName, so "A" maps to ADD_ON.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosTransactionRowType: Serializable {

    @SerializedName("P")
    PRODUCT,

    @SerializedName("S")
    SERVICE,

    @SerializedName("D")
    DEPOSIT,

    @SerializedName("T")
    TRAVEL_FEE,

    @SerializedName("A")
    ADD_ON
}
