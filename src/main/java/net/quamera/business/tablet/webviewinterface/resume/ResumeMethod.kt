/*
 * Registers a resume callback that posts a Unit result to the web view, passing removeCallback
 * false.
 */
package net.quamera.business.tablet.webviewinterface.resume

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class ResumeMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        setOnResumeCallback {
            postResultToWebView(outputData = Unit, removeCallback = false)
        }
    }
}
