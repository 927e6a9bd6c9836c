/*
 * Reader serial number plus mutable tracking of the current payment intent, when it first appeared
 * and whether its event was sent.
 */
package net.quamera.business.lib.data

import java.io.Serializable
import java.util.Calendar

class BusyWisePosData(
    val readerSerialNumber: String? = null,
    var paymentIntent: String? = null,
    var firstCurrentPaymentIntentAppearanceDate: Calendar? = null,
    var eventSentForPaymentIntent: Boolean = false
) : Serializable
