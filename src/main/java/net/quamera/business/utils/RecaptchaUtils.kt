/*
 * Wraps the reCAPTCHA client so callers can verify login, password-reset and account-exists
 * actions through callbacks. A single RecaptchaHandle is kept in this object, built from the
 * Android site key in Config and shared by every execute call. init replaces the handle, close
 * releases it, and execute creates it lazily when it is missing. Handle changes run under the
 * mutex inside a background coroutine scope, so most callbacks arrive off the caller's thread.
 * Failures go to Crashlytics and then to onError.
 */
package net.quamera.business.utils

import android.content.Context
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import net.quamera.business.lib.data.config.Config

object RecaptchaUtils {
    // Mutex is used to synchronise initialisation.

    enum class Feature {
        LOGIN, PASSWORD_RESET, ACCOUNT_EXISTS
    }

    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * SupervisorJob stops one failed launch from cancelling the scope; with no dispatcher given,
     * the work runs on Dispatchers.Default.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())
    private val mutex = Mutex()

    @JvmStatic
    fun init(context: Context, config: Config?) {
        coroutineScope.launch {
            // force = true builds a new handle even when one already exists.
            initInternal(context, config, force = true)
        }
    }

    @JvmStatic
    fun execute(
        context: Context,
        config: Config?,
        feature: Feature,
        onSuccess: (RecaptchaResultData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        if (!isEnabled(config = config, feature = feature)) {
            // This path returns synchronously, so onError runs on the caller's thread, unlike the
            // other failure paths.
            onError(Exception("Recaptcha for this feature is disabled"))
            return
        }

        coroutineScope.launch {
            try {
                val recaptchaClient = Recaptcha.getClient(context)
                // With no site key, or after a failed init, the handle stays null, so !! throws
                // and the catch below passes that error to onError.
                val recaptchaHandle = getHandle(context, config)!!

                val action = when (feature) {
                    // ACCOUNT_EXISTS is the only feature sent as "signup".
                    Feature.ACCOUNT_EXISTS -> RecaptchaAction(RecaptchaActionType("signup"))
                    Feature.LOGIN,
                    Feature.PASSWORD_RESET,
                    -> RecaptchaAction(RecaptchaActionType("login")) // PASSWORD_RESET shares the same action type as LOGIN
                }

                val recaptchaResponse = recaptchaClient.execute(recaptchaHandle, action).await()
                onSuccess(recaptchaResponse)
            } catch (exception: Exception) {
                recordException(exception)
                onError(exception)
            }
        }
    }

    @JvmStatic
    fun close(context: Context) {
        coroutineScope.launch {
            // close takes the same lock as initInternal, so it cannot interleave with a handle
            // replacement.
            mutex.withLock {
                closeCurrentHandle(context)
            }
        }
    }

    @JvmStatic
    fun getSiteKey(config: Config?): String? {
        return config?.recaptchaSiteKeys?.android
    }

    private suspend fun getHandle(context: Context, config: Config?): RecaptchaHandle? {
        if (recaptchaHandle == null) {
            initInternal(context, config, force = false)
        }

        return recaptchaHandle
    }

    private suspend fun initInternal(context: Context, config: Config?, force: Boolean) {
        mutex.withLock {
            // A lazy caller that waited on the lock skips re-init if another coroutine set the
            // handle meanwhile.
            if (!force && recaptchaHandle != null) return

            val siteKey = getSiteKey(config)

            if (siteKey != null) {
                try {
                    val newHandle = Recaptcha.getClient(context).init(siteKey).await()
                    // The old handle is closed only after the new one is ready, so a failed init
                    // keeps the previous handle.
                    closeCurrentHandle(context) // Close the current handle if it exists.
                    recaptchaHandle = newHandle
                } catch (e: Exception) {
                    recordException(e)
                }
            } else {
                // Without a site key, any existing handle is dropped so execute never reuses one
                // from an older config.
                closeCurrentHandle(context) // Close the current handle if it exists.
            }
        }
    }

    private suspend fun closeCurrentHandle(context: Context) {
        val handle = recaptchaHandle ?: return
        try {
            Recaptcha.getClient(context).close(handle).await()
        } catch (e: Exception) {
            recordException(e)
        }
        // Cleared even if close failed, so the next getHandle call initialises afresh.
        recaptchaHandle = null
    }

    private fun isEnabled(config: Config?, feature: Feature): Boolean {
        val siteKey = getSiteKey(config)
        val recaptcha = config?.recaptcha

        // Both the site key and the recaptcha section must be present; otherwise every feature
        // counts as disabled.
        if (siteKey.isNullOrEmpty() || recaptcha == null) return false

        return when (feature) {
            Feature.LOGIN -> recaptcha.businessLogin
            Feature.PASSWORD_RESET -> recaptcha.businessPasswordReset
            Feature.ACCOUNT_EXISTS -> recaptcha.businessAccountExists
        }
    }

    private fun recordException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        exception.printStackTrace()
    }
}
