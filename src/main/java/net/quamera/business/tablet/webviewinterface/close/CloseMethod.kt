package net.quamera.business.tablet.webviewinterface.close

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

/**
 * [WebViewInterfaceMethod] which closes the current web view.
 */
class CloseMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        // Takes no input; every call closes the web view.
        closeWebView()
    }
}
