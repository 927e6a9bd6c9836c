/*
 * Customer details reply holding a CustomerDetailed, a bookings total and a therapy history
 * redirect string. The Kotlin names differ from the JSON keys, so payload lookups must use the
 * SerializedName values.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.common.base.networking.response.BaseResponse

class CustomerDetailsResponse(
    @SerializedName("customer")
    val customer: CustomerDetailed? = null,

    @SerializedName("bookings_count")
    val allBookingsCount: Int = 0,

    @SerializedName("physio_therapy_history_redirect")
    val therapyHistoryRedirect: String? = null
) : BaseResponse()
