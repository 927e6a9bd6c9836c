package net.quamera.business.views.compose.frenchcertification

/**
 * Key selector that returns null for every item, so no item gets a custom key.
 */
object ItemKeyNone16 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
