/*
 * Gives the expected length of the SMS code, and the constructor default of 0 applies when the key
 * is missing.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class SmsCodeResponse(
    @SerializedName("sms_code_length")
    val smsCodeLength: Int = 0) : BaseResponse()
