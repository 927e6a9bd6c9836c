/*
 * Holds one voucher record read from JSON by Gson, with the expiry kept as raw text and turned
 * into a date only when asked for.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Every parameter has a default, so the class can be built with no arguments; only customer,
 * currentBalance and validTill can be reassigned after creation.
 */
open class VoucherSimple(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("value") val value: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("status_label") val statusLabel: String? = null,
    @SerializedName("status") val status: VoucherStatus? = null,
    @SerializedName("customer") var customer: VoucherCustomer? = null,
    @SerializedName("buyer") val buyer: VoucherCustomer? = null,
    @SerializedName("current_balance") var currentBalance: Double? = null,
    @SerializedName("total_package_services_initial") val totalPackageServicesInitial: Int = 0,
    @SerializedName("total_package_services_redeemed") val totalPackageServicesRedeemed: Int = 0,
    @SerializedName("total_package_services_remaining") val totalPackageServicesRemaining: Int = 0,
    @SerializedName("valid_till") var validTill: String? = null
) : Serializable {

    /**
     * Parsed again on each read rather than cached, so any new validTill value shows up on the
     * next access.
     */
    val validTillAsDate: Date?
        get() = DateFormatUtils.getStringAsDateOnly(validTill)
}
