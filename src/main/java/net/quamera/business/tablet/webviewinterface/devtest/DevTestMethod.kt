package net.quamera.business.tablet.webviewinterface.devtest

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

/**
 * Test method that posts its own name back to the web view after a delay.
 */

class DevTestMethod : WebViewInterfaceMethod<Unit, DevTestOutputData>() {

    override fun process(inputData: Unit?) {
        // Nothing is posted when inputData is null, so the caller must send a value to get the
        // reply.
        inputData?.let { postResultToWebView(DevTestOutputData(name), delay = 2_000L) }
    }

}
