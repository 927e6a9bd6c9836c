/*
 * Names the actions that can be requested on a transaction. Gson writes each constant as its
 * annotated string, and unlike the neighbouring types it is not marked Serializable.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class PosTransactionAction {
    @SerializedName("set_payment_type")
    SET_PAYMENT_TYPE,

    @SerializedName("cancel_payment")
    CANCEL_PAYMENT,

    @SerializedName("charge_deposit")
    CHARGE_DEPOSIT,

    @SerializedName("cancel_deposit")
    CANCEL_DEPOSIT,

    @SerializedName("set_payment_status")
    SET_PAYMENT_STATUS,

    @SerializedName("retry_kip")
    RETRY_KIP,
}
