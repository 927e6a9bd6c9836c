package net.quamera.business.tablet.webviewinterface.square

import net.quamera.business.QuameraApplication
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class SquareAppInstalledMethod : WebViewInterfaceMethod<Unit, SquareAppInstalledOutputData>() {

    override fun process(inputData: Unit?) {
        val outputData = SquareAppInstalledOutputData(QuameraApplication.getSquarePosClient().isPointOfSaleInstalled)
        // The installed flag is read again on each resume, so each resume posts a fresh
        // check.
        setOnResumeCallback { postResultToWebView(SquareAppInstalledOutputData(QuameraApplication.getSquarePosClient().isPointOfSaleInstalled)) }
        postResultToWebView(outputData)
    }

}
