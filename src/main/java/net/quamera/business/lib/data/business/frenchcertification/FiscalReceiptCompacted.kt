/*
 * Carries the summary of a fiscal receipt as read from JSON. The creation time is kept as raw text
 * and turned into a Date on request through DateFormatUtils.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils

open class FiscalReceiptCompacted(
    @SerializedName("id")
    open val uid: String? = null,
    @SerializedName("number")
    open val number: String? = null,
    @SerializedName("created")
    protected open val created: String? = null,
    @SerializedName("total")
    open val total: Double? = null,
    @SerializedName("type")
    open val type: FiscalReceiptType? = null
) : BaseResponse() {

    /**
     * Parses with the default DateFormatUtils pattern, and the !! throws NullPointerException
     * whenever formatAsDate returns null.
     */
    open fun getCreatedAsDate(): Date {
        return DateFormatUtils.formatAsDate(created)!!
    }

    /**
     * Builds a new plain FiscalReceiptCompacted with only the type replaced, so on a subclass
     * instance none of the subclass fields are carried over.
     */
    fun copy(type: FiscalReceiptType): FiscalReceiptCompacted {
        return FiscalReceiptCompacted(uid, number, created, total, type)
    }
}
