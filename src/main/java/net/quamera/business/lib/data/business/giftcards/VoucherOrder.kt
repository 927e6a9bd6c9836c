/*
 * Serializable record of a voucher order as parsed by Gson, holding a template summary, an integer
 * voucher field, the buyer, the friend's name and a created date string. createdAsDate turns that
 * string into a Date each time it is read.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class VoucherOrder(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("voucher_template")
    val voucherTemplate: VoucherTemplateSimple? = null,
    @SerializedName("voucher")
    val voucher: Int = 0,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("buyer")
    val buyer: VoucherCustomer? = null,
    @SerializedName("friends_name")
    val friendsName: String? = null
) : Serializable {

    // Parsed on each read, so a created set by Gson after construction is seen; unparsable dates yield null
    val createdAsDate: Date?
        get() = try {
        // A new formatter is built on every read. Only the leading year-month-day part is read, so
        // any time text after it is ignored, and the result is midnight in the device's default
        // time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        if (created != null) dateFormat.parse(created) else null
    } catch (e: Exception) {
        null
    }
}
