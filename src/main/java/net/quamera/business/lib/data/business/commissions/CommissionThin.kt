/*
 * Carries the current week's and current month's commission amounts as strings, each null when its
 * JSON key is absent.
 */
package net.quamera.business.lib.data.business.commissions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommissionThin(
    @SerializedName("current_week")
    val currentWeek: String? = null,

    @SerializedName("current_month")
    val currentMonth: String? = null,
) : Serializable
