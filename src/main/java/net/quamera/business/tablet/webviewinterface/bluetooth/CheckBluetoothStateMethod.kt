/*
 * Answers the web view's Bluetooth query by reading the current state through BluetoothUtils for
 * the activity and posting it back right away as an IsSettingEnabledOutputData flag.
 */
package net.quamera.business.tablet.webviewinterface.bluetooth

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.tablet.webviewinterface.permissions.IsSettingEnabledOutputData
import net.quamera.business.utils.BluetoothUtils

/**
 * [WebViewInterfaceMethod], being called to check if Bluetooth is turned on.
 */
class CheckBluetoothStateMethod : WebViewInterfaceMethod<Unit, IsSettingEnabledOutputData>() {

    override fun process(inputData: Unit?) {
        postResultToWebView(IsSettingEnabledOutputData(BluetoothUtils.isBluetoothEnabled(activity)))
    }
}
