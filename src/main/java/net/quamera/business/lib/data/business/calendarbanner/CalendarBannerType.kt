/*
 * Calendar banner kinds; Gson reads the JSON text PAYOUTS as the sole constant.
 */
package net.quamera.business.lib.data.business.calendarbanner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class CalendarBannerType: Serializable {
    @SerializedName("PAYOUTS")
    PAYOUTS
}
