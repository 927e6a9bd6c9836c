package net.quamera.business.tablet.webviewinterface.coreehlo

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

/**
 * [WebViewInterfaceMethod], being called just after loading web interface.
 */
class CoreEhloMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        // Takes no input and posts no result back to the web view.
        webViewStarted()
    }
}
