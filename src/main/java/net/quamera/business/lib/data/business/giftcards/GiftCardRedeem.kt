/*
 * One redemption entry in a gift card's history, holding the amount taken and when it was taken.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

class GiftCardRedeem(

    @SerializedName("created")
    private val created: String? = null,

    @SerializedName("amount")
    val amount: Double = 0.0

) : Serializable {

    /**
     * Computed on each read from the private created string, using the standard format rather than
     * the date-only one used elsewhere here.
     */
    val createdAsDate: Date?
        get() = DateFormatUtils.formatAsDate(created, DateFormatUtils.FORMAT_STANDARD)

}
