/*
 * Reads device details from android.os.Build: the instance getters return the serial, OS type,
 * manufacturer, hardware and SDK data, while the companion holds the logger and an emulator check.
 * The serial comes through the injectable BuildValues, whose default asks isEmulator first.
 */
package com.stripe.core.device

import android.os.Build
import com.stripe.core.stripeterminal.log.Log

class BuildWrapper(private val buildValues: BuildValues = BuildWrapperValuesDefault) {

    val serial: String
        get() {
            // Any exception from the serial source, such as a denied permission, is logged and
            // becomes an empty string, and so does a null result.
            return runCatching { buildValues.serialNumber }
                .onFailure { LOGGER.e("Cannot retrieve device serial", it) }
                .getOrNull().orEmpty()
        }

    val osType: String get() = Build.TYPE

    val manufacturer: String get() = Build.MANUFACTURER

    val hardware: String get() = Build.HARDWARE

    fun getBaseOs(): String {
        // BASE_OS exists only from API 23, so older devices get an empty string.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.BASE_OS
        } else {
            ""
        }
    }

    fun getSdkInt(): Int = Build.VERSION.SDK_INT

    companion object {
        private val LOGGER = Log.getLogger(BuildWrapper::class.java)

        val isEmulator: Boolean
            get() {
                // Matches build strings against known emulator patterns; only the MODEL "sdk"
                // check ignores case.
                return (
                    Build.BRAND.startsWith("generic") &&
                        Build.DEVICE.startsWith("generic")
                    ) ||
                    Build.FINGERPRINT.startsWith("generic") ||
                    Build.FINGERPRINT.startsWith("unknown") ||
                    Build.MODEL.contains("sdk", ignoreCase = true) ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    Build.PRODUCT.contains("sdk") ||
                    Build.PRODUCT.contains("emulator")
            }
    }

    object BuildWrapperValuesDefault : BuildValues {
        override val serialNumber: String
            get() = when {
                // Emulators get a fixed serial; real devices use getSerial() from API 26 and the
                // older SERIAL field below that, with null mapped to an empty string.
                isEmulator -> "emulator-5554"
                else -> (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL) ?: ""
            }
    }
}
