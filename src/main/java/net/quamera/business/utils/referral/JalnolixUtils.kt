/*
 * Wraps the Jalnolix referral SDK in a singleton that builds the SDK instance asynchronously on an
 * IO scope, but only while the referral type is JALNOLIX. Every public call goes through
 * runInIoScopeIfReferralAvailable. That method first calls initializeAndCallIfReferralAvailable,
 * which tears down, keeps or rebuilds the scope and the deferred instance, and then launches the
 * caller's block under one shared mutex. Each block awaits the deferred and gives up quietly when
 * it resolves to null. Logout replaces only the deferred, while init replaces both the scope and
 * the deferred.
 */
package net.quamera.business.utils.referral

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalnolix.android.sdk.Jalnolix
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.utils.analytics.EventUtils

/**
 * Shared state is kept in this singleton, so every call goes through one Jalnolix instance and one
 * IO scope until a restart replaces them.
 */
object JalnolixUtils {

    /**
     * Sent in the Jalnolix.init metadata map under VERSION, next to REGION.
     */
    private const val VERSION_NUMBER = "1.0"
    /**
     * The mode and label pairs are chosen in initializeAndCallIfReferralAvailable. A dev server
     * selects the test pair, and any other server, including none, selects the production pair.
     */
    private const val PRODUCTION_MODE = "production-production"
    private const val TEST_MODE = "prod-test"
    private const val PRODUCTION_LABEL = "prod"
    private const val TEST_LABEL = "staging"

    private const val VERSION = "version"
    private const val REGION =  "region"
    private const val LOCALE =  "locale"
    private const val PARTNER_USER_ID =  "partner_user_id"
    private const val FIRST_NAME =  "first_name"
    private const val LAST_NAME =  "last_name"
    internal const val APP_TYPE_KEY = "app_type"
    private const val DEEPLINK_NAME = "deeplink_override"

    /**
     * The zone is fetched by ZONE_MOBILE_CTA, and the three text keys are read from it. Any key
     * the zone lacks becomes an empty string.
     */
    private const val ZONE_MOBILE_CTA = "mobile_cta"
    private const val ZONE_TEXT_TITLE = "title"
    private const val ZONE_TEXT_DESCRIPTION = "description"
    private const val ZONE_TEXT_BUTTON = "button"

    internal const val ADVOCATE_CODE_KEY = "advocate_code"
    internal const val EMAIL_KEY = "email"
    const val JALNOLIX_APP_TYPE = "quamera"

    internal const val DISCOUNT_REFERRAL = "SignedEmailConfirmed"

    /**
     * Built on the main thread from the fetched zone. onClick taps the zone through the ioScope
     * that exists at click time, outside the mutex.
     */
    data class ReferralButtonData(
        val title: String,
        val description: String,
        val button: String,
        val onClick: () -> Unit,
    )

    /**
     * Resolves to null when Jalnolix.init throws, so callers must handle a null instance after
     * awaiting.
     */
    @Volatile
    internal var jalnolixDeferred: Deferred<Jalnolix?>? = null
    /**
     * It uses a SupervisorJob, so one failing block does not cancel its siblings. It is null
     * whenever the referral type is not JALNOLIX.
     */
    @Volatile
    internal var ioScope: CoroutineScope? = null
    /**
     * Only identify reads and writes this job.
     */
    private var currentIdentifyJob: Job? = null
    // Serializes all blocks run through runInIoScopeIfReferralAvailable
    private val mutex by lazy { Mutex() }

    @JvmStatic
    fun init(context: Context) {
        // Forces a new scope and deferred even when both already exist, so any running Jalnolix work
        // is cancelled.
        initializeAndCallIfReferralAvailable(context, true) {}
    }

    fun identify(context: Context) {
        // Cancelling also drops a previous identify that is still waiting on the mutex, so only
        // the newest identify sends data.
        currentIdentifyJob?.cancel()

        // Null when referral is not JALNOLIX, since no job is launched then.
        currentIdentifyJob = runInIoScopeIfReferralAvailable(context) {
            // A null instance means Jalnolix.init failed.
            val jalnolix = jalnolixDeferred?.await() ?: return@runInIoScopeIfReferralAvailable

            try {
                val loggedInAccount = QuameraApplication.getLoggedInAccount()
                // With no logged-in account, the email and both names are sent as empty strings.
                val email = loggedInAccount?.email ?: ""
                val partnerDataMap = mapOf<String, String>(
                    LOCALE to QuameraApplication.getLocale().toString(),
                    PARTNER_USER_ID to (EventUtils.getUserId() ?: ""),
                    FIRST_NAME to (loggedInAccount?.firstName ?: ""),
                    LAST_NAME to (loggedInAccount?.lastName ?: ""),
                )
                jalnolix.identify(email, partnerDataMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendReferralEvent(
        context: Context,
        eventName: String,
        data: Map<String, Any>,
    ) {
        runInIoScopeIfReferralAvailable(context) {
            try {
                val jalnolix = jalnolixDeferred?.await() ?: return@runInIoScopeIfReferralAvailable

                val id = jalnolix.sendEvent(eventName, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendDeeplinkEventToOpenReferralScreen(context: Context) {
        runInIoScopeIfReferralAvailable(context) {
            try {
                val jalnolix = jalnolixDeferred?.await() ?: return@runInIoScopeIfReferralAvailable

                val id = jalnolix.sendEvent(DEEPLINK_NAME)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The zone is fetched on IO under the mutex, and the callbacks run on Main. The final launch
     * goes into the lifecycle scope, so neither callback runs once that lifecycle is destroyed.
     */
    fun getReferralButtonData(
        context: Context,
        lifecycleOwnerSupplier: () -> LifecycleOwner,
        callback: (ReferralButtonData) -> Unit,
        errorCallback: () -> Unit,
    ) {
        runInIoScopeIfReferralAvailable(context) {
            // Set only inside the Main coroutine, so the catch below falls back to this block's
            // scope when it is still null.
            var lifecycleCoroutineScope: LifecycleCoroutineScope? = null

            try {
                val jalnolix = jalnolixDeferred?.await()
                val zone = jalnolix?.fetchZone(ZONE_MOBILE_CTA)?.first
                // A child of the IO block's coroutine, so that block's job does not complete until
                // this finishes. The mutex, however, is released as soon as the block returns.
                launch(Dispatchers.Main) {
                    lifecycleCoroutineScope =
                        runCatching { lifecycleOwnerSupplier().lifecycleScope }.getOrNull()
                    if (lifecycleCoroutineScope == null) {
                        return@launch errorCallback()
                    }

                    lifecycleCoroutineScope?.launch(Dispatchers.Main) {
                        zone?.apply {
                            // Returning here ends the coroutine, so errorCallback below runs only
                            // when the zone is null, either because init failed or because no zone
                            // came back.
                            return@launch callback(
                                ReferralButtonData(
                                    title = get(ZONE_TEXT_TITLE)?.toString() ?: "",
                                    description = get(ZONE_TEXT_DESCRIPTION)?.toString() ?: "",
                                    button = get(ZONE_TEXT_BUTTON)?.toString() ?: "",
                                    onClick = {
                                        ioScope?.launch {
                                            try {
                                                zone.tap()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                )
                            )
                        }

                        errorCallback()
                    }
                }
            } catch (e: Exception) {
                // Reports failure on Main, through the lifecycle scope if it was already obtained.
                e.printStackTrace()
                (lifecycleCoroutineScope ?: this).launch(Dispatchers.Main) { errorCallback() }
            }
        }
    }

    fun logoutUser(context: Context) {
        runInIoScopeIfReferralAvailable(context) {
            try {
                // If the instance is null, logout is skipped, but the deferred is still rebuilt.
                jalnolixDeferred?.await()?.logout()
                // Rebuilds the deferred so later calls get a fresh Jalnolix instance. The scope is
                // kept, so calls queued behind this block still run.
                synchronized(this@JalnolixUtils) {
                    // This uses the same monitor as the @Synchronized initializer, so no other
                    // call can see the null deferred before it is rebuilt. Because ioScope is
                    // non-null and the restart is not forced, only the deferred is recreated.
                    jalnolixDeferred = null
                    initializeAndCallIfReferralAvailable(context) {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    private fun initializeAndCallIfReferralAvailable(
        context: Context,
        forceRestartScope: Boolean = false,
        callback: () -> Unit,
    ) {
        // Tearing down here also stops work started while JALNOLIX was the referral type. The
        // callback is skipped, so no block runs.
        if (ReferralUtils.getType() != ReferralUtils.Type.JALNOLIX) {
            cancelJalnolixDeferredAndIoScope()
            ioScope = null
            jalnolixDeferred = null
            return
        }

        // For example, on the first call with no scope, keptScope is null, so the cancel is a
        // no-op and a new scope is created. After a logout, the scope is kept and only the
        // deferred is rebuilt.
        if (forceRestartScope || ioScope == null || jalnolixDeferred == null) {
            // A missing deferred alone keeps the running scope, so its queued calls still run.
            val keptScope = if (forceRestartScope) null else ioScope
            if (keptScope == null) {
                cancelJalnolixDeferredAndIoScope()
            }

            val scope = keptScope ?: CoroutineScope(SupervisorJob() + Dispatchers.IO)
            ioScope = scope
            // async starts at once on IO, so init runs while the first block waits for it.
            jalnolixDeferred = scope.async {
                try {
                    val selectedServer = QuameraApplication.getAppCache().getSelectedServer()
                    val (mode, label) = if (selectedServer?.isDev == true) {
                        TEST_MODE to TEST_LABEL
                    } else {
                        PRODUCTION_MODE to PRODUCTION_LABEL
                    }

                    // Uppercasing with Locale.US keeps the region independent of the device
                    // language.
                    val apiCountry = QuameraApplication.getApiCountry()
                    Jalnolix.init(
                        context.getString(R.string.jalnolix_id),
                        context.getString(R.string.app_name),
                        mode,
                        context,
                        setOf(label),
                        mapOf(
                            VERSION to VERSION_NUMBER,
                            REGION to apiCountry.uppercase(Locale.US)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        // The callback runs while the lock is still held, so it launches into the ioScope that was
        // just set.
        return callback()
    }

    /**
     * Returns the launched job, or null when the referral type is not JALNOLIX.
     */
    private fun runInIoScopeIfReferralAvailable(
        context: Context,
        block: suspend CoroutineScope.() -> Unit,
    ): Job? {
        var job: Job? = null
        initializeAndCallIfReferralAvailable(context) {
            job = ioScope?.launch {
                mutex.withLock {
                    block()
                }
            }
        }
        return job
    }

    /**
     * The deferred is a child of the scope, so cancelling the scope would also cancel it. The
     * fields are left set here, and callers that need them cleared reset them afterward.
     */
    private fun cancelJalnolixDeferredAndIoScope() {
        try {
            jalnolixDeferred?.cancel()
            ioScope?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
