/*
 * One summary entry of a transaction, filled by Gson. Every field is nullable with a null default,
 * and the amount arrives under two keys: one as an Int, one as a Double.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PosTransactionSummary(
    @SerializedName("text") val text: String? = null,
    @SerializedName("type") val type: PosTransactionSummaryType? = null,
    @SerializedName("value") val value: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("value_float") val valueFloat: Double? = null
) : Serializable
