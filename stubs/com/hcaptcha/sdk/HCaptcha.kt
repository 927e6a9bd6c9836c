// Stand-in for the hCaptcha SDK (not served by the registry). No challenge service can be reached, so a
// verification fails with NETWORK_ERROR (retried while the config's retry predicate asks): the stand-in
// never hands out a token that a real check would refuse.
package com.hcaptcha.sdk

import androidx.fragment.app.FragmentActivity

enum class HCaptchaSize { INVISIBLE, NORMAL, COMPACT }

enum class HCaptchaError { NETWORK_ERROR, CHALLENGE_CLOSED, ERROR }

class HCaptchaException(val hCaptchaError: HCaptchaError) : Exception(hCaptchaError.name)

class HCaptchaTokenResponse internal constructor(val tokenResult: String) {
    var used = false
        private set

    fun markUsed() {
        used = true
    }
}

class HCaptchaConfig private constructor(
    val siteKey: String,
    val size: HCaptchaSize,
    val loading: Boolean,
    val diagnosticLog: Boolean,
    val retryPredicate: ((HCaptchaConfig, HCaptchaException) -> Boolean)?,
) {
    class Builder internal constructor() {
        private var siteKey = ""
        private var size = HCaptchaSize.INVISIBLE
        private var loading = true
        private var diagnosticLog = false
        private var retryPredicate: ((HCaptchaConfig, HCaptchaException) -> Boolean)? = null

        fun siteKey(siteKey: String) = apply { this.siteKey = siteKey }
        fun size(size: HCaptchaSize) = apply { this.size = size }
        fun loading(loading: Boolean) = apply { this.loading = loading }
        fun diagnosticLog(diagnosticLog: Boolean) = apply { this.diagnosticLog = diagnosticLog }
        fun retryPredicate(predicate: (HCaptchaConfig, HCaptchaException) -> Boolean) = apply { retryPredicate = predicate }
        fun build() = HCaptchaConfig(siteKey, size, loading, diagnosticLog, retryPredicate)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class HCaptcha private constructor(private val activity: FragmentActivity) {
    private var config: HCaptchaConfig? = null
    private var result: Result<HCaptchaTokenResponse>? = null
    private val successListeners = ArrayList<(HCaptchaTokenResponse) -> Unit>()
    private val failureListeners = ArrayList<(HCaptchaException) -> Unit>()

    fun setup(config: HCaptchaConfig): HCaptcha = apply { this.config = config }

    /**
     * No challenge is shown. Each attempt fails at once with NETWORK_ERROR, and the failure
     * reaches any listeners already added on the calling thread before this returns; the hCaptcha
     * SDK runs the challenge and reports its result later.
     */
    fun verifyWithHCaptcha(): HCaptcha = apply {
        val config = checkNotNull(config) { "setup must come before verifyWithHCaptcha" }
        var error: HCaptchaException
        do {
            error = HCaptchaException(HCaptchaError.NETWORK_ERROR)
        } while (config.retryPredicate?.invoke(config, error) == true)
        deliver(Result.failure(error))
    }

    fun addOnSuccessListener(listener: (HCaptchaTokenResponse) -> Unit): HCaptcha = apply {
        successListeners.add(listener)
        result?.let { deliver(it) }
    }

    fun addOnFailureListener(listener: (HCaptchaException) -> Unit): HCaptcha = apply {
        failureListeners.add(listener)
        result?.let { deliver(it) }
    }

    private fun deliver(result: Result<HCaptchaTokenResponse>) {
        this.result = result
        result.onSuccess { response -> successListeners.toList().also { successListeners.clear() }.forEach { it(response) } }
        result.onFailure { e -> failureListeners.toList().also { failureListeners.clear() }.forEach { it(e as HCaptchaException) } }
    }

    companion object {
        @JvmStatic
        fun getClient(activity: FragmentActivity) = HCaptcha(activity)
    }
}
