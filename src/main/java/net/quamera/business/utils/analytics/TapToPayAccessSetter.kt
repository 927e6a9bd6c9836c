/*
 * Writes the three access flags passed to each call plus the constructor's deviceSupported into
 * the map; a null deviceSupported is stored as a null entry, not skipped.
 */
package net.quamera.business.utils.analytics

class TapToPayAccessSetter(private val buildMap: MutableMap<String, Any?>, private val deviceSupported: Boolean?): (Boolean, Boolean, Boolean) -> Unit {
    override operator fun invoke(nfcAccess: Boolean, bluetoothAccess: Boolean, locationAccess: Boolean) {
        buildMap["nfc_access"] = nfcAccess
        buildMap["bluetooth_access"] = bluetoothAccess
        buildMap["location_access"] = locationAccess
        buildMap["device_supported"] = deviceSupported
    }
}
