/*
 * Holds an overdue balance, the due date as a raw string and an account lock-in day count, each
 * zero or null by default.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.common.base.networking.response.BaseResponse

class BillingOverdueDetailsResponse(
    @SerializedName("balance")
    val balance: Double = 0.0,
    @SerializedName("due_date")
    val dueDate: String? = null,
    @SerializedName("account_lock_in_days")
    val accountLockInDays: Int = 0
) : BaseResponse() {

    /**
     * Parsed again on every read through DateFormatUtils and never cached, so its null handling
     * and accepted format depend on that helper.
     */
    val dueDateAsDate: Date? get() = DateFormatUtils.getStringAsDate(dueDate)
}
