/*
 * Cash register summary that adds nullable opening, cash-payment, cash-in and cash-out totals to
 * the inherited expected, diff, counted and label fields.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

class PosRegisterCashSummary(
    @SerializedName("opening_cash")
    val openingCash: Double? = null,
    @SerializedName("cash_payments_total")
    val cashPaymentsTotal: Double? = null,
    @SerializedName("cash_in_total")
    val cashInTotal: Double? = null,
    @SerializedName("cash_out_total")
    val cashOutTotal: Double? = null
) : PosRegisterSummary()
