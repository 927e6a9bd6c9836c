package net.quamera.business.views.compose.frenchcertification

/**
 * Default content type selector: returns null for every item, so all items share one content type.
 */
object DefaultContentTypeOfTotalPriceColumn : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
