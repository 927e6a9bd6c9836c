/*
 * Fetches the Firebase Cloud Messaging token asynchronously and posts it to the web view; if the
 * task fails, nothing is posted and the page gets no reply.
 */
package net.quamera.business.tablet.webviewinterface.push

import com.google.firebase.messaging.FirebaseMessaging

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class PushTokenMethod : WebViewInterfaceMethod<Unit, PushTokenOutputData>() {

    override fun process(inputData: Unit?) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                postResultToWebView(PushTokenOutputData(task.result))
            }
        }
    }

}
