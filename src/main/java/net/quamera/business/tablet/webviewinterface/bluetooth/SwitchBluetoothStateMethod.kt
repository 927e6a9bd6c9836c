/*
 * Toggles Bluetooth through BluetoothUtils.switchState and posts nothing itself; the enabled flag
 * goes back to the web view only when switchState calls its callback with the resulting state.
 */
package net.quamera.business.tablet.webviewinterface.bluetooth

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.tablet.webviewinterface.permissions.IsSettingEnabledOutputData
import net.quamera.business.utils.BluetoothUtils

/**
 * [WebViewInterfaceMethod], being called to switch on or off Bluetooth.
 */
class SwitchBluetoothStateMethod : WebViewInterfaceMethod<Unit, IsSettingEnabledOutputData>() {

    override fun process(inputData: Unit?) {
        BluetoothUtils.switchState(activity) { enabled: Boolean ->
            postResultToWebView(IsSettingEnabledOutputData(enabled))
        }
    }
}
