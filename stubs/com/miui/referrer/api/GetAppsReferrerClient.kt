// Stand-in for the Xiaomi app-store install-referrer client (com.miui.referrer:homereferrer, not served by
// any registry here), which the served AppsFlyer SDK looks for when it starts. There is no such store on
// this machine: the client never connects and reports the service as disconnected.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)

class GetAppsReferrerClient private constructor() {

    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsServiceDisconnected()

    fun endConnection() {}

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("Not connected to the app store")

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
