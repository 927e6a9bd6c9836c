/*
 * Request body for registering a reader. Device type and label are required and non-null, while
 * registration code and serial number are optional and default to null.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeRegisterDeviceParams(
    @SerializedName("device_type")
    val deviceType: StripeReaderType,
    @SerializedName("registration_code")
    val registrationCode: String? = null,
    @SerializedName("label")
    val label: String,
    @SerializedName("serial_number")
    val serialNumber: String? = null
) : Serializable
