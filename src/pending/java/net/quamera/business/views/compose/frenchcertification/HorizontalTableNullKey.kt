/*
 * A key function that ignores its item and always returns null.
 */
package net.quamera.business.views.compose.frenchcertification

internal object HorizontalTableNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
