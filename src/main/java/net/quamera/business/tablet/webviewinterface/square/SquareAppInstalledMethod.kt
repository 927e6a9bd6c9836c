package net.quamera.business.tablet.webviewinterface.square

import net.quamera.business.QuameraApplication
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class SquareAppInstalledMethod : WebViewInterfaceMethod<Unit, SquareAppInstalledOutputData>() {

    override fun process(inputData: Unit?) {
        val outputData = SquareAppInstalledOutputData(QuameraApplication.getSquarePosClient().isPointOfSaleInstalled)
        // The installed flag is read once, so each resume posts the same value again, not a fresh
        // check.
        setOnResumeCallback { postResultToWebView(outputData) }
        postResultToWebView(outputData)
    }

}
