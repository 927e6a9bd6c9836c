/*
 * Opens the app's settings screen when the web view asks, taking and returning nothing.
 */
package net.quamera.business.tablet.webviewinterface.contactssettingspermission

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class ContactsSettingsPermissionMethod : WebViewInterfaceMethod<Unit, Unit>() {

    override fun process(inputData: Unit?) {
        goToAppSettings()
    }
}
