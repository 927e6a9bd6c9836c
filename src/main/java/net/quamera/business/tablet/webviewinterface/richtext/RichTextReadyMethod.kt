/*
 * Answers the web view's ready call at once by posting the entry text and placeholder given at
 * construction.
 */
package net.quamera.business.tablet.webviewinterface.richtext

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class RichTextReadyMethod (
    private val entryText: String,
    private val placeholder: String
) : WebViewInterfaceMethod<Unit, RichTextReadyOutputData>() {

    override fun process(inputData: Unit?) {
        postResultToWebView(RichTextReadyOutputData(entryText, placeholder))
    }
}
