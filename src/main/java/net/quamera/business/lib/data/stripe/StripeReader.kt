/*
 * Describes a card reader as Gson reads it: device type, serial number, label and id, plus the
 * reader's current action and status. Every field is nullable with a null default, so a key
 * missing from the JSON leaves that field null.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.pos.ReaderStatus

class StripeReader(
    @SerializedName("device_type")
    val deviceType: StripeReaderType? = null,

    @SerializedName("serial_number")
    val serialNumber: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("action")
    val stripeReaderAction: StripeReaderAction? = null,

    @SerializedName("status")
    val readerStatus: ReaderStatus? = null
) : Serializable
