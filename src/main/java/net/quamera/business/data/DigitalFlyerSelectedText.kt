/*
 * Serializable flyer text choice: an id or codename, or custom text.
 */
package net.quamera.business.data

import java.io.Serializable

sealed interface DigitalFlyerSelectedText : Serializable {
    data class IdOrCodename(val value: String?) : DigitalFlyerSelectedText
    data class Custom(val value: String?) : DigitalFlyerSelectedText
}
