package net.quamera.business.tablet.webviewinterface.auth

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.IterableUtils

/**
 * [WebViewInterfaceMethod] called on user logout.
 *
 * Unregisters user from Iterable
 */
class AuthLogoutMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        // Takes no input, so every call unregisters the current user from Iterable.
        IterableUtils.unregisterUserFromIterable()
    }
}
