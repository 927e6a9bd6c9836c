/*
 * Reply to a connect request, echoing the connected reader's serial number under "serial_number".
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.google.gson.annotations.SerializedName

class StripeConnectReaderOutputData(
    @SerializedName("serial_number")
    private var serialNumber: String? = null
)
