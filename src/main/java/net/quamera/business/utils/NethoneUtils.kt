/*
 * Gates a device profiler behind a feature flag and a one-time initialization, and forwards start,
 * stop, cancel and touch events to it. Every call goes through runCatchingIfEnabledAndInitialized,
 * so nothing reaches the profiler before init succeeds or while the flag is off. A stop request's
 * result comes back through one shared pending callback. The listener, a timeout and the failure
 * path each try to claim it under a lock, so it runs at most once.
 */
package net.quamera.business.utils

import android.content.Context
import android.os.Process
import android.view.MotionEvent
import com.sytalor.library.Listener
import com.sytalor.library.Profiler
import com.sytalor.library.ProfilerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.quamera.business.QuameraApplication
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils

object NethoneUtils {

    private const val NETHONE_ACCOUNT_PROD_ID = 353137
    private const val NETHONE_ACCOUNT_TEST_ID = 58113
    private const val DISABLED_LOG_LEVEL = 0
    private const val DEBUG_LOG_LEVEL = 5
    private const val PROFILING_TIMEOUT: Int = 3000
    /**
     * Set only after every setup call in init has returned; if one throws, it stays false and all
     * later calls are skipped.
     */
    private var initialized = false

    private var profilingCallback: ((String?) -> Unit)? = null

    @JvmStatic
    fun init(appContext: Context) {
        runCatchingIfEnabledAndInitialized(shouldBeInitialized = false) {
            // A missing app cache or selected server falls through to the production account.
            val accountId = if (QuameraApplication.getAppCache()?.getSelectedServer()?.isDev == true) NETHONE_ACCOUNT_TEST_ID else NETHONE_ACCOUNT_PROD_ID

            Profiler.initialize(accountId, appContext)
            Profiler.setLogLevel(DISABLED_LOG_LEVEL)
            Profiler.setListener(NethoneListener())
            initialized = true
        }
    }

    fun startProfiling() {
        runCatchingIfEnabledAndInitialized {
            Profiler.begin(ProfilerOptions())
        }
    }

    fun stopProfiling(callback: (String?) -> Unit) {
        runCatchingIfEnabledAndInitialized(
                notEnabledBlock = {
                    callback.invoke(null)
                }) {
            // Stored before the timeout is posted and finish is called. The listener, the timeout
            // and the failure path each take and clear it before invoking it, so the first to fire
            // wins and later ones see null.
            val pending: (String?) -> Unit = { callback.invoke(it) }
            synchronized(this) { profilingCallback = pending }
            // Releases the pending callback with no result if the profiler does not answer in time
            QuameraHandler.postDelayedActionOnNewHandler(PROFILING_TIMEOUT) {
                takeCallback(pending)?.invoke(null)
            }
            Profiler.finish()
        }.onFailure {
            takeCallback()?.invoke(null)
        }
    }

    /**
     * With no expected value it claims whatever is pending; with one, only that exact instance.
     * Example: two stop calls in a row leave the first call's timeout holding a stale lambda, so
     * when it fires the identity check fails and the second caller's callback stays pending.
     */
    private fun takeCallback(expected: ((String?) -> Unit)? = null): ((String?) -> Unit)? = synchronized(this) {
        profilingCallback.takeIf { expected == null || it === expected }?.also { profilingCallback = null }
    }

    fun cancelProfiling() {
        runCatchingIfEnabledAndInitialized {
            Profiler.cancel()
        }
    }

    fun dispatchTouchEvent(event: MotionEvent) {
        runCatchingIfEnabledAndInitialized {
            Profiler.dispatchTouchEvent(event)
        }
    }

    /**
     * Returns whether the current process is isolated, or false if that cannot be checked.
     */
    @JvmStatic
    fun isIsolatedNethoneProcess(): Boolean {
        return runCatching {
            Process.isIsolated()
        }.getOrDefault(false)
    }

    /**
     * A null code is not in the list, so it yields false.
     */
    fun shouldProfilePaymentType(paymentTypeCode: String?) =
            paymentTypeCode in listOf("tap_to_pay", "pay_by_app", "stripe_terminal")

    private fun runCatchingIfEnabledAndInitialized(shouldBeInitialized: Boolean = true, notEnabledBlock: () -> Unit = {}, block: () -> Unit): Result<Unit> {
        return ExceptionUtils.runCatchingThrowableWithCrashRecording {
            // Init passes shouldBeInitialized as false, so it can only run before initialization;
            // every other call needs true and is skipped until then.
            if (isEnabled() && initialized == shouldBeInitialized) block.invoke() else notEnabledBlock.invoke()
        }
    }

    private fun isEnabled(): Boolean {
        return FeatureFlags.FEATURE_NETHONE_ENABLED.isEnabled(true)
    }

    /**
     * Passes the profiling result to the pending callback, or null on cancel or error.
     */
    private class NethoneListener : Listener {
        override fun onBegin(string: String?) {
        }

        override fun onCancel() {
            takeCallback()?.invoke(null)
        }

        override fun onSuccess(string: String?) {
            takeCallback()?.invoke(string)
        }

        override fun onError(string: String?, string2: String?) {
            takeCallback()?.invoke(null)
            // The pending callback is always released before any error text is recorded as a crash
            // report.
            if (string2 != null) {
                StringUtils.letNotEmpty(string2) { it: String ->
                    FirebaseCrashlytics.getInstance().recordException(Throwable(it))
                }
            }
        }
    }
}
