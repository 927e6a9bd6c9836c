package net.quamera.business.tablet.webviewinterface.auth

import com.google.gson.annotations.SerializedName

/**
 * Input of [AuthLoginMethod.process], which sends user's [AuthLoginInputData.email]
 * to Iterable and registers it for push and emails.
 * [AuthLoginInputData.email] - this is email used for login to the service
 */
class AuthLoginInputData(
        @SerializedName("email") val email: String? = null
)
