package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open so PosRegisterCashSummary can extend it. Every value defaults to null when its key is
 * absent.
 */
open class PosRegisterSummary(
    @SerializedName("expected")
    val expected: Double? = null,    //Totals data for expected total payment data

    @SerializedName("diff")
    val diff: Double? = null, // Totals data for difference

    @SerializedName("counted")
    val counted: Double? = null,

    @SerializedName("label")
    val label: String? = null
) : Serializable
