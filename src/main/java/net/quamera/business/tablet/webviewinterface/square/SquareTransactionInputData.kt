/*
 * Gson-mapped web view input giving the Square charge amount and its currency code.
 */
package net.quamera.business.tablet.webviewinterface.square

import com.google.gson.annotations.SerializedName

class SquareTransactionInputData(
        @SerializedName("square_total") val squareTotal: Int = 0,
        @SerializedName("currency_code") val currencyCode: String? = null
)
