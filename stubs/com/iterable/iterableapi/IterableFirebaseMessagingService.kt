// Stand-in for Iterable's push handling (see IterableApi.kt): Iterable's pushes come from the vendor's
// service, which can't be reached, so no message is Iterable's and a token refresh only re-registers.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object IterableFirebaseMessagingService {
    @JvmStatic
    fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean = false

    @JvmStatic
    fun handleTokenRefresh() {
        IterableApi.getInstance().run { if (pushRegistered) registerForPush() }
    }
}
