/*
 * Turns a product fetch failure into an error with null code and message.
 */
package net.quamera.business.utils.subscription

internal class GetAvailableProductsErrorAction(private val errorCallback: (Int?, String?) -> Unit) : () -> Unit {
    override fun invoke() {
        errorCallback(null, null)
    }
}
