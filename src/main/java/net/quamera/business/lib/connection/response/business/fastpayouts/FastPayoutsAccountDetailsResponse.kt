/*
 * Gson maps the payout account from the card and bank_account JSON objects. Either one may be
 * null, and the class does not require either to be present.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsBankDetails
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsCardDetails
import net.quamera.common.base.networking.response.BaseResponse

class FastPayoutsAccountDetailsResponse(
    @SerializedName("card")
    val card: FastPayoutsCardDetails? = null,
    @SerializedName("bank_account")
    val bankAccount: FastPayoutsBankDetails? = null,
) : BaseResponse()
