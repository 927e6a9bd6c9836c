/*
 * Reports which kind of Stripe Terminal reader the SDK is currently connected to. Every check
 * reads the connected reader's device type through one private helper, which returns null when the
 * Terminal is not initialized or nothing is connected, so every check is false in those cases.
 */
package net.quamera.business.utils.stripe

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.DeviceType

object StripeSDKUtils {

    /**
     * isInitialized is checked first so getInstance is only requested once the Terminal has been
     * set up.
     */
    private fun getReaderTypeIfInitialized(): DeviceType? {
        if (Terminal.isInitialized()) {
            val connectedReader = Terminal.getInstance().connectedReader
            val readerType = connectedReader?.deviceType
            return readerType
        }
        return null
    }

    /**
     * Tap to Pay on the phone itself is deliberately not counted as a reader here.
     */
    fun isAnyReaderConnected(): Boolean {
        val deviceType = getReaderTypeIfInitialized()
        return deviceType != null && deviceType != DeviceType.TAP_TO_PAY_DEVICE
    }

    fun isM2Connected(): Boolean {
        val deviceType = getReaderTypeIfInitialized()
        return deviceType == DeviceType.STRIPE_M2
    }

    fun isWisePosConnectedViaSDK(): Boolean {
        val deviceType = getReaderTypeIfInitialized()
        return deviceType == DeviceType.WISEPOS_E
    }

    fun isTapToPayConnected(): Boolean {
        val deviceType = getReaderTypeIfInitialized()
        return deviceType == DeviceType.TAP_TO_PAY_DEVICE
    }
}
