/*
 * Describes one card reader as a Gson-mapped record with snake_case JSON keys; every field is
 * nullable and defaults to null, so any omitted key stays null.
 */
package net.quamera.business.tablet.webviewinterface.stripe.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TabletReaderObject(
    @SerializedName("device_type")
    val deviceType: String? = null,
    @SerializedName("serial_number")
    val serialNumber: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("ip_address")
    val ipAddress: String? = null
): Serializable
