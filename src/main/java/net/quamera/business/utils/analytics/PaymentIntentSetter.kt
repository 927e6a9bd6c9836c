/*
 * Stores each given string under "payment_intent" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class PaymentIntentSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["payment_intent"] = it
    }
}
