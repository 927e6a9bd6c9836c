// Stand-in for the Qualaroo survey SDK (not served by the registry). It keeps the user id and properties
// and logs each survey asked for: the surveys themselves live on the vendor's service, which can't be
// reached, so none is shown.
package com.qualaroo

import android.app.Application
import android.util.Log

class Qualaroo private constructor(val apiKey: String) {
    var userId: String? = null
        private set
    val userProperties = HashMap<String, String?>()

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setUserProperty(key: String, value: String?) {
        userProperties[key] = value
    }

    fun showSurvey(alias: String) {
        Log.i("Qualaroo", "Survey $alias asked for; no survey service is reachable")
    }

    class Builder internal constructor(private val application: Application) {
        private var apiKey = ""

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun init() {
            instance = Qualaroo(apiKey)
        }
    }

    companion object {
        private var instance: Qualaroo? = null

        @JvmStatic
        fun initializeWith(application: Application) = Builder(application)

        @JvmStatic
        fun getInstance(): Qualaroo = checkNotNull(instance) { "Qualaroo is not initialized" }
    }
}
