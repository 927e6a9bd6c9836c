/*
 * Content-type function that returns null for every item, whatever it is.
 */
package net.quamera.business.views.compose.frenchcertification

object FiscalReceiptDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
