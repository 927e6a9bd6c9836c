// Stand-in for the LaunchDarkly Android client (not served by the registry). Flag values come from the
// vendor's service, which can't be reached, so the client holds no flags and every variation answers the
// caller's default.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import java.io.Closeable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class LDConfig private constructor(val mobileKey: String, val autoEnvAttributes: LDConfig.Builder.AutoEnvAttributes) {
    class Builder(private val autoEnvAttributes: AutoEnvAttributes) {
        enum class AutoEnvAttributes { Enabled, Disabled }

        private var mobileKey = ""

        fun mobileKey(mobileKey: String) = apply { this.mobileKey = mobileKey }

        fun build() = LDConfig(mobileKey, autoEnvAttributes)
    }
}

class LDClient private constructor(val config: LDConfig, context: LDContext) : Closeable {
    @Volatile
    var context: LDContext = context
        private set
    private val flags = HashMap<String, Any?>()

    fun identify(context: LDContext): Future<Void?> {
        this.context = context
        return CompletableFuture.completedFuture(null)
    }

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flags[flagKey] as? Boolean ?: defaultValue

    fun stringVariation(flagKey: String, defaultValue: String?): String? = flags[flagKey] as? String ?: defaultValue

    fun allFlags(): Map<String, Any?> = flags.toMap()

    override fun close() {
        synchronized(LDClient) { if (instance === this) instance = null }
    }

    companion object {
        private var instance: LDClient? = null

        /**
         * Only config and context are used; the real init waits up to startWaitSeconds for flags
         * before returning, while this one returns at once.
         */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            synchronized(this) { LDClient(config, context).also { instance = it } }

        /**
         * Without init this throws IllegalStateException, unlike the real client's
         * LaunchDarklyException.
         */
        @JvmStatic
        fun get(): LDClient = synchronized(this) { instance } ?: throw IllegalStateException("LDClient.init was not called")
    }
}
