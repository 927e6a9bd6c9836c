/*
 * Carries the optional parameters of one POS transaction action, serialized by Gson under
 * snake_case keys; every field may be null and defaults to null.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosTransactionActionParams @JvmOverloads constructor(
    @SerializedName("action")
    val action: PosTransactionAction? = null,
    @SerializedName("payment_type_code")
    val paymentTypeCode: String? = null,
    @SerializedName("payment_status")
    val paymentStatus: PosPaymentStatus? = null,
    @SerializedName("pnref")
    val pnref: String? = null,
    @SerializedName("row_id")
    val rowId: Int? = null,
    @SerializedName("selected_register_id")
    val selectedRegisterId: Int? = null,
    @SerializedName("payment_token")
    val paymentToken: String? = null
) : Serializable
