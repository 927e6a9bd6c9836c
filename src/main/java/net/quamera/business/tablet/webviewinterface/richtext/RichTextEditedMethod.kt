/*
 * Passes edited rich text from the web view to the onTextChanged lambda.
 */
package net.quamera.business.tablet.webviewinterface.richtext

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class RichTextEditedMethod (
    val onTextChanged: (String) -> Unit
) : WebViewInterfaceMethod<RichTextEditedInputData, Unit>() {

    override fun process(inputData: RichTextEditedInputData?) {
        // Null input skips the callback, and a null content arrives as an empty string.
        inputData?.let {
            onTextChanged(it.content.orEmpty())
        }
    }
}
