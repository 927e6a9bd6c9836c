/*
 * Gson-mapped, serializable gift card voucher carrying its amount, code, status, owner, buyer,
 * balance, package service counters and expiry.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

/**
 * Several members are open, so subclasses can override id, code, status, customer, balance and
 * expiry. Customer, currentBalance and validTill are var and can change after parsing, and
 * validTillAsDate reflects validTill at read time. Missing package counters default to 0, so an
 * absent count looks the same as a real zero.
 */
open class Voucher(
    @SerializedName("id") open val id: Int = 0,
    @SerializedName("value") val value: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") open val code: String? = null,
    @SerializedName("status_label") val statusLabel: String? = null,
    @SerializedName("status") open val status: VoucherStatus? = null,
    @SerializedName("customer") open var customer: VoucherCustomer? = null,
    @SerializedName("buyer") val buyer: VoucherCustomer? = null,
    @SerializedName("current_balance") open var currentBalance: Double? = null,
    @SerializedName("total_package_services_initial") val totalPackageServicesInitial: Int = 0,
    @SerializedName("total_package_services_redeemed") val totalPackageServicesRedeemed: Int = 0,
    @SerializedName("total_package_services_remaining") val totalPackageServicesRemaining: Int = 0,
    @SerializedName("valid_till") open var validTill: String? = null
) : Serializable {
    /**
     * Reparsed on each access, so reassigning validTill changes what this returns. Null when
     * valid_till is missing or unparsable.
     */
    val validTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(validTill, DateFormatUtils.FORMAT_ONLY_DATE)
}
