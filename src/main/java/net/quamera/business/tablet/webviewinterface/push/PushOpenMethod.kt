/*
 * When the web view starts, forwards the notification type and argument list from the launching
 * intent's extras. Nothing is posted unless both are present, and removeCallback is false.
 */
package net.quamera.business.tablet.webviewinterface.push

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class PushOpenMethod : WebViewInterfaceMethod<Unit, PushOpenOutputData>() {

    override fun process(inputData: Unit?) {
        setWebViewStartedCallback {
            val type = activity.intent.extras?.getString("Notification_Type_Extras")
            val args: ArrayList<String>? = activity.intent.extras?.getStringArrayList("Notification_Args_Extras")
            if (type != null && args != null) {
                postResultToWebView(PushOpenOutputData(type, args), removeCallback = false)
            }
        }
    }

}
