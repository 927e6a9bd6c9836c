/*
 * Wraps one POS transaction read from the "transaction" key, which may be null, and defines two
 * voucher-related error code strings.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The Kotlin name posTransaction differs from the JSON key "transaction".
 */
class PosTransactionResponse(
        @SerializedName("transaction")
        val posTransaction: PosTransaction? = null
) : BaseResponse() {
        /**
         * Error code values for voucher failures, held as compile-time string constants.
         */
        companion object {
                const val VOUCHERS_NOT_ACTIVE_ERROR_CODE = "voucher_not_active"
                const val VOUCHERS_SERVICES_COMPATIBILITY_ERROR_CODE = "not_contained"
        }
}
