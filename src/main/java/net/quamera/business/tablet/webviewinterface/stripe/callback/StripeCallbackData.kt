/*
 * Event sent toward the web view: a Name, whose text is the callback name, plus Serializable extra
 * params that are empty by default.
 */
package net.quamera.business.tablet.webviewinterface.stripe.callback

import java.io.Serializable

class StripeCallbackData(
    val name: Name,
    val extraParams: ExtraParams = EmptyExtraParams(),
) {
    /**
     * Payload marker that is Serializable because StripeCallbackMethod posts it as its
     * Serializable output.
     */
    interface ExtraParams : Serializable

    class EmptyExtraParams  : ExtraParams

    enum class Name(val text: String) {
        UNEXPECTED_DISCONNECTED("bcr.readers.disconnected.unexpected"),
        CONNECTION_TOKEN("bcr.connectionToken"),
        UPDATE_STARTED("bcr.update.start"),
        UPDATE_STATUS("bcr.update.status"),
        UPDATE_AVAILABLE("bcr.update.isAvailable"),
        UPDATE_DONE("bcr.update.done"),
        TRANSACTION_STATUS("bcr.transaction.status"),
        BATTERY_LOW("bcr.battery.low"),
        ON_CONNECTION_STATUS_CHANGE("bcr.readers.connectionStatusChange"),
        PROCESS_PAYMENT_STARTED("bcr.transaction.processPayment"),
        READERS_LIST("bcr.readers.discover.list");


        /**
         * Returns the dotted text, which StripeCallbackMethod passes as the callback name.
         */
        override fun toString(): String {
            return text
        }
    }
}
