package net.quamera.business.tablet.webviewinterface.auth

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.IterableUtils

/**
 * [WebViewInterfaceMethod] called on user login.
 *
 * Sends user's [AuthLoginInputData.email] to Iterable and registers it for push and emails
 */
class AuthLoginMethod : WebViewInterfaceMethod<AuthLoginInputData, Unit>() {

    override fun process(inputData: AuthLoginInputData?) {
        // Null input is ignored, but a null email inside non-null input is still passed on.
        if (inputData != null) {
            IterableUtils.registerForIterablePushAndEmail(inputData.email, true)
        }
    }
}
