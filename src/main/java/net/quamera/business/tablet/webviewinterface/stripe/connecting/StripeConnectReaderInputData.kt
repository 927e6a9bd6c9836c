/*
 * Connect request read by Gson; a connection is tried only when both the serial number and the
 * location id are present.
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.google.gson.annotations.SerializedName

class StripeConnectReaderInputData(
    @SerializedName("serial_number")
    val serialNumber: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null
)
