/*
 * Maps the JSON "splash" object onto a TransactionSplash; the property stays null when the payload
 * has no "splash" key.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.TransactionSplash
import net.quamera.common.base.networking.response.BaseResponse

class TransactionSplashScreenResponse(
    @SerializedName("splash")
    val transactionSplash: TransactionSplash? = null
) : BaseResponse()
