/*
 * Web view method that takes no input, posts no result, and opens the Square point-of-sale Play
 * Store listing.
 */
package net.quamera.business.tablet.webviewinterface.square

import net.quamera.business.QuameraApplication
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class SquareGetAppMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        QuameraApplication.getSquarePosClient().openPointOfSalePlayStoreListing()
    }

}
