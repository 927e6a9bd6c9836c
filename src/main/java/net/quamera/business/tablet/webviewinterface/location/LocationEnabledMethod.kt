/*
 * Answers the web view with whether the GPS location provider is on, asking the system
 * LocationManager afresh on each call.
 */
package net.quamera.business.tablet.webviewinterface.location

import android.content.Context
import android.location.LocationManager

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.tablet.webviewinterface.permissions.IsSettingEnabledOutputData

/**
 * Reports to the web view whether the GPS location provider is enabled.
 */

class LocationEnabledMethod : WebViewInterfaceMethod<Unit, IsSettingEnabledOutputData>() {

    override fun process(inputData: Unit?) {
        val gpsLocationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a device with just network location on still
        // reports false.
        val locationEnabled = gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        postResultToWebView(outputData = IsSettingEnabledOutputData(enabled = locationEnabled))
    }

}
