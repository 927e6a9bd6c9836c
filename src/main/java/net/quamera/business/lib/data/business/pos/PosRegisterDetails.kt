/*
 * Register view holding a cash summary, a list of summaries and an overall total, each null when
 * absent from the JSON.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

class PosRegisterDetails(
    @SerializedName("cash_summary")
    val cashSummary: PosRegisterCashSummary? = null,

    @SerializedName("summaries")
    val summaries: ArrayList<PosRegisterSummary>? = null,

    @SerializedName("total_summary")
    val totalSummary: PosRegisterSummary? = null,
) : PosBaseRegister()
