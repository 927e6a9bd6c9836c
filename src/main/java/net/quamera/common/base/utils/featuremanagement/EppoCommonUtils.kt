/*
 * Hands out Eppo experiment variants and feature flag values for subjects supplied by a subclass,
 * which also receives the logging and reporting hooks. The subclass calls initialize once; the
 * client is built and its configuration loaded on Dispatchers.IO, and configurationLoaded
 * completes whether that succeeds or fails. Every lookup goes through assign, which returns null
 * until the client is ready, and each public getter turns that null into its default.
 */
package net.quamera.common.base.utils.featuremanagement

import android.app.Application
import android.os.SystemClock
import cloud.eppo.BaseEppoClient
import cloud.eppo.ConfigurationStore
import cloud.eppo.api.Attributes
import cloud.eppo.logging.Assignment
import cloud.eppo.logging.AssignmentLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Experiments and feature flags assigned by Eppo. Until the configuration has loaded, every
 * assignment gives its default: an empty variant or the caller's default value.
 */
abstract class EppoCommonUtils {

    /**
     * Supplies the subject id for each subject type and the attributes sent with every lookup; a
     * null subject makes assign return null.
     */
    abstract val subjectProvider: EppoSubjectProvider

    /**
     * Called by the Eppo client for every assignment it logs.
     */
    protected abstract fun onAssignmentLoggerCalled(assignment: Assignment)

    /**
     * Called with each experiment variant handed out; null when none was assigned.
     */
    protected abstract fun onAssignmentObtained(experiment: Experiment, assignment: String?)

    /**
     * Receives the milliseconds from initialize's call until load returned, measured with
     * elapsedRealtime so wall-clock changes do not skew it.
     */
    protected abstract fun reportLoadingTime(loadingTimeMs: Long)

    /**
     * Receives exceptions from both the configuration load and failed lookups; they are not
     * rethrown.
     */
    protected abstract fun reportException(exception: Exception)

    /**
     * Set only after load returns without throwing, so after a failed load isInitialized stays
     * false and every lookup gives its default.
     */
    private var client: Client? = null
    /**
     * Completed once, in initialize's finally block, on success and failure alike; if initialize
     * is never called, only the timeout ends a wait.
     */
    private val configurationLoaded = CompletableDeferred<Unit>()
    /**
     * compareAndSet lets only one of several concurrent initialize calls start a load; the check
     * on client alone could not do this, because client is set later on another thread.
     */
    private val loadStarted = AtomicBoolean(false)

    private class Client(apiKey: String, logger: AssignmentLogger) : BaseEppoClient(
        apiKey, SDK_NAME, SDK_VERSION, null, logger, null, ConfigurationStore(),
        true, false, false, null, null, null,
    ) {
        // Runs blocking, which is why initialize calls it inside Dispatchers.IO.
        fun load() = loadConfiguration()
    }

    /**
     * Loads the configuration in the background; a second call does nothing.
     */
    protected fun initialize(application: Application, apiKey: String, coroutineScope: CoroutineScope) {
        if (client != null || configurationLoaded.isCompleted || !loadStarted.compareAndSet(false, true)) return
        val startTime = SystemClock.elapsedRealtime()
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The logger lambda forwards each logged assignment to onAssignmentLoggerCalled,
                // and client is assigned only once load has returned.
                client = Client(apiKey) { onAssignmentLoggerCalled(it) }.also { it.load() }
                reportLoadingTime(SystemClock.elapsedRealtime() - startTime)
            } catch (e: Exception) {
                reportException(e)
            } finally {
                configurationLoaded.complete(Unit)
            }
        }
    }

    fun isInitialized(): Boolean = client != null

    fun getSubjectAttributes(): Map<String, Any> = subjectProvider.getSubjectAttributes()

    /**
     * Runs the callback once the configuration has loaded or failed, or when the timeout passes,
     * whichever comes first.
     */
    suspend fun onOnlineConfigLoadedWithTimeout(onOnlineConfigLoaded: () -> Unit, timeoutMs: Long = CONFIG_TIMEOUT_MS) {
        // The result is ignored because completion and timeout lead to the same callback. With the
        // default 3000 ms, a load that ends at 1200 ms runs the callback then, and a hung load
        // runs it at 3000 ms.
        withTimeoutOrNull(timeoutMs) { configurationLoaded.await() }
        onOnlineConfigLoaded()
    }

    /**
     * The variant name, or "" when the experiment has no subject or no assignment.
     */
    fun getAssignmentForExperiment(experiment: Experiment, customSubjectAttributes: Map<String, Any> = emptyMap()): String {
        val assignment = assign(experiment.subjectType, customSubjectAttributes) { eppo, subject, attributes ->
            eppo.getStringAssignment(experiment.experimentName, subject, attributes, "")
        }.orEmpty()
        // Passes null instead of "", so the hook can tell a missing assignment from a variant
        // name.
        onAssignmentObtained(experiment, assignment.ifEmpty { null })
        return assignment
    }

    /**
     * The default is passed to Eppo for flags it cannot assign, and again after the elvis for when
     * assign itself gives null.
     */
    fun getBoolAssignmentForFeatureFlag(flag: FeatureFlag, defaultValue: Boolean): Boolean =
        assign(flag.type) { eppo, subject, attributes ->
            eppo.getBooleanAssignment(flag.flagName, subject, attributes, defaultValue)
        } ?: defaultValue

    fun getStringAssignmentForFeatureFlag(flag: FeatureFlag, defaultValue: String): String =
        assign(flag.type) { eppo, subject, attributes ->
            eppo.getStringAssignment(flag.flagName, subject, attributes, defaultValue)
        } ?: defaultValue

    fun getIntAssignmentForFeatureFlag(flag: FeatureFlag, defaultValue: Int): Int =
        assign(flag.type) { eppo, subject, attributes ->
            eppo.getIntegerAssignment(flag.flagName, subject, attributes, defaultValue)
        } ?: defaultValue

    /**
     * Null when the client is not ready, the subject is unknown or the lookup fails.
     */
    private fun <T> assign(
        subjectType: EppoSubjectType,
        customSubjectAttributes: Map<String, Any> = emptyMap(),
        lookup: (BaseEppoClient, String, Attributes) -> T,
    ): T? {
        val eppo = client ?: return null
        val subject = subjectProvider.getSubject(subjectType) ?: return null
        // On a key clash, later maps win: custom attributes override the provider's, and
        // subject_type overrides both. For example, provider {"country":"PL"} with custom
        // {"country":"DE"} sends "DE". Types not listed, such as Short, are sent as strings.
        val attributes = Attributes().apply {
            (getSubjectAttributes() + customSubjectAttributes + (SUBJECT_TYPE_ATTRIBUTE to subjectType.value))
                .forEach { (key, value) ->
                    when (value) {
                        is Boolean -> put(key, value)
                        is Int -> put(key, value)
                        is Long -> put(key, value)
                        is Float -> put(key, value)
                        is Double -> put(key, value)
                        else -> put(key, value.toString())
                    }
                }
        }
        // A failed lookup is reported and yields null, so callers fall back to their defaults.
        return try {
            lookup(eppo, subject, attributes)
        } catch (e: Exception) {
            reportException(e)
            null
        }
    }

    companion object {
        private const val SDK_NAME = "android"
        private const val SDK_VERSION = "3.5.4"
        private const val SUBJECT_TYPE_ATTRIBUTE = "subject_type"
        /**
         * The default wait used by onOnlineConfigLoadedWithTimeout.
         */
        private const val CONFIG_TIMEOUT_MS = 3000L
    }
}
