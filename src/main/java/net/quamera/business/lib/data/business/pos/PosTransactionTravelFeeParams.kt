/*
 * Copies discount rate, item price and commission staffer id from a row when built, under the
 * row's JSON keys. Later edits to the row don't show here.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PosTransactionTravelFeeParams(row: PosTransactionRow) :
    Serializable {

    @SerializedName("discount_rate")
    private var discountRate: Int = row.discountRate

    @SerializedName("item_price")
    var itemPrice: Double? = row.itemPrice

    @SerializedName("commission_staffer_id")
    private var commissionStafferId: Int? = row.commissionStafferId

}
