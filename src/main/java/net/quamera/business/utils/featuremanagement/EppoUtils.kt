/*
 * Connects the shared Eppo experiment layer to this app. initialize stores the context and a cache
 * resolver, then hands the test or production API key to the base class.
 * getAssignmentOrForcedVariantForExperiment prefers a variant forced for debug in the cache;
 * otherwise it asks the base class for an assignment, and it can show a debug toast. Base-class
 * callbacks route assignments into the saved-variant store and analytics, loading time into
 * Datadog, and exceptions into Crashlytics. BusinessSubjectProvider builds subject ids and
 * targeting attributes from the cache and the device id.
 */
package net.quamera.business.utils.featuremanagement

import net.quamera.business.lib.data.utils.ExperimentVariant
import android.app.Application
import android.content.Context
import cloud.eppo.logging.Assignment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import net.quamera.business.R
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.mvvm.RealCacheResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.featuremanagement.EppoCommonUtils
import net.quamera.common.base.utils.featuremanagement.EppoSubjectProvider
import net.quamera.common.base.utils.featuremanagement.EppoSubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment
import net.quamera.common.base.utils.letMoreThanZero

object EppoUtils : EppoCommonUtils() {

    /**
     * Cache flag that turns on a toast for every assignment read through
     * getAssignmentOrForcedVariantForExperiment.
     */
    private const val DEBUG_TOAST_ENABLED_KEY = "experiments_debug_toast_enabled"
    /**
     * Keys and values of the map sent by reportExperimentAction. The subject type, timestamp and
     * variation keys are added only when their values are non-null.
     */
    private const val APP_DOMAIN_KEY = "app_domain"
    private const val APP_DOMAIN_VALUE = "provider"
    private const val SUBJECT_KEY = "subject"
    private const val SUBJECT_TYPE_KEY = "subject_type"
    private const val ASSIGNMENT_TIMESTAMP_KEY = "assignment_timestamp"
    private const val VARIATION_KEY = "variation"
    /**
     * Category and action passed with every experiment-action report.
     */
    private const val ACTION_ASSIGNMENT = "experiment_assignment"
    private const val ACTION_VARIATION_ASSIGNED = "variation_assigned"

    /**
     * Set by initialize; showDebugAssignmentToast reads its strings through it.
     */
    private lateinit var appContext: Context
    /**
     * Assigned in initialize. Reading it before then throws UninitializedPropertyAccessException,
     * so assignment reads and the subject provider need initialize to have run first.
     */
    internal lateinit var cacheResolver: CacheResolver
    /**
     * Formats assignment timestamps as ISO-8601 with milliseconds, so a time of 09:05:03.120 UTC
     * ends in "T09:05:03.120Z".
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.US
    ).apply {
        // The literal 'Z' in the pattern is correct only because the zone is fixed to UTC here.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private val analyticsResolver: AnalyticsResolver = RealAnalyticsResolver

    /**
     * Lazy, so the provider captures cacheResolver on first use, which must come after initialize.
     */
    private val subjectProviderDelegate by lazy {
        BusinessSubjectProvider(cacheResolver)
    }
    override val subjectProvider: EppoSubjectProvider
        get() = subjectProviderDelegate

    /**
     * Keeps only experiments whose name contains any Experiments entry name (a substring match,
     * not equality). It then reports the same assignment twice: once as an experiment action and
     * once as an experiment-viewed event.
     */
    override fun onAssignmentLoggerCalled(assignment: Assignment) {
        val experimentNames = Experiments.entries.map { it.experimentName }
        if (!experimentNames.any { assignment.experiment.contains(it) }) {
            return
        }
        // Taken from the attributes sent with the assignment. When absent, it is left out of the
        // action map and sent as an empty string with the viewed event.
        val subjectType = assignment.subjectAttributes["subject_type"]?.stringValue()
        val assignmentTimestamp = dateFormat.format(assignment.timestamp)
        reportExperimentAction(assignment.experiment, assignment.subject, subjectType, assignmentTimestamp, assignment.variation)
        analyticsResolver.reportExperimentViewed(assignment.experiment, assignment.featureFlag, assignment.variation, assignment.subject, subjectType ?: "", assignmentTimestamp)
    }

    /**
     * Hands each obtained variant, which may be null, to ExperimentUtils to be saved under the
     * experiment name.
     */
    override fun onAssignmentObtained(experiment: Experiment, assignment: String?) {
        ExperimentUtils.saveExperimentVariant(experiment.experimentName, assignment)
    }

    override fun reportLoadingTime(loadingTimeMs: Long) {
        DatadogUtils.reportRumCustomAction(DatadogUtils.RumCustomAction.EPPO_LOADING_ACTION, mapOf(DatadogUtils.RumCustomAttribute.EPPO_LOADING_TIME to loadingTimeMs))
    }

    /**
     * runCatching swallows any exception thrown by Crashlytics, so this error path never throws
     * itself.
     */
    override fun reportException(exception: Exception) {
        runCatching {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Sets appContext and cacheResolver before super.initialize, because the subject provider and
     * the debug toast depend on them.
     */
    fun initialize(application: Application, initWithTestEnv: Boolean, coroutineScope: CoroutineScope) {
        appContext = application
        cacheResolver = RealCacheResolver(application)
        // initWithTestEnv chooses between the test and production key string resources.
        val apiKeyResId = if (initWithTestEnv) R.string.eppo_api_key_test else R.string.eppo_api_key_prod
        super.initialize(application, application.getString(apiKeyResId), coroutineScope)
    }

    /**
     * The assignment as the old variant type; one that is not among its values gives null.
     */
    @Suppress("DEPRECATION")
    @Deprecated("For new experiments use getAssignmentOrForcedVariantForExperiment")
    fun getAssignmentForExperimentOld(experiment: Experiment): ExperimentVariant? =
        ExperimentVariant.fromString(getAssignmentOrForcedVariantForExperiment(experiment))

    /**
     * A debug-forced variant for the experiment's name wins; otherwise the base class evaluates
     * the experiment with the custom attributes. For example, with the forced map {"x": "B"},
     * experiment x returns "B" without evaluation, and "B" is still saved through
     * onAssignmentObtained.
     */
    fun getAssignmentOrForcedVariantForExperiment(experiment: Experiment, customSubjectAttributes: Map<String, Any> = emptyMap()): String {
        val forcedVariant = DebugExperimentUtils.getExperimentsForcedForDebug(cacheResolver)[experiment.experimentName]
        if (forcedVariant != null) {
            // if experiment was forced for debug - save its variant as it would be evaluated by Eppo, for debugging purposes
            onAssignmentObtained(experiment, forcedVariant)
        }
        val assignment = forcedVariant ?: getAssignmentForExperiment(experiment, customSubjectAttributes)
        // While the flag is set, every call shows the toast, labelling the source as forced or
        // randomly assigned.
        if (cacheResolver.getFlag(DEBUG_TOAST_ENABLED_KEY)) {
            showDebugAssignmentToast(experiment, assignment, forcedVariant != null)
        }
        return assignment
    }

    /**
     * Builds label/value rows for a debug panel. It adds one row per subject type that has a
     * subject, labelled with the formatted template, then one row per subject attribute with its
     * value as a string. When Eppo is not initialized, it returns a single row with an empty label
     * and a disabled message.
     */
    fun printUserContextForDebugFeatureFlags(resourcesResolver: ResourcesResolver): List<Pair<String, String>> {
        val result: MutableList<Pair<String, String>> = mutableListOf()
        if (isInitialized()) {
            AnalyticsConstants.SubjectType.values().forEach { subjectType ->
                val eppoUserSubjectTemplate = resourcesResolver.getString(R.string.debug_panel_feature_flags_eppo_subject_template)
                subjectProvider.getSubject(subjectType)?.let {
                    result.add(
                        Pair(
                            StringUtils.formatSafe(eppoUserSubjectTemplate, subjectType.value),
                            it
                        )
                    )
                }
            }
            getSubjectAttributes().let { attr ->
                result.addAll(attr.map { Pair(it.key, "${it.value}") })
            }
        } else {
            result.add(Pair("", resourcesResolver.getString(R.string.debug_panel_feature_flags_eppo_disabled)))
        }
        return result
    }

    private fun reportExperimentAction(experimentName: String, subject: String, subjectType: String?, assignmentTimestamp: String?, variation: String?) {
        buildMap {
            put(APP_DOMAIN_KEY, APP_DOMAIN_VALUE)
            put(SUBJECT_KEY, subject)
            subjectType?.let { put(SUBJECT_TYPE_KEY, it) }
            assignmentTimestamp?.let { put(ASSIGNMENT_TIMESTAMP_KEY, it) }
            variation?.let { put(VARIATION_KEY, it) }
        }.let { map ->
            analyticsResolver.reportExperimentAction(experimentName, ACTION_ASSIGNMENT, ACTION_VARIATION_ASSIGNED, map)
        }
    }

    /**
     * The toast has three lines: the experiment name, the variant label with its value, and the
     * source label with its source. A null or empty assignment is shown as the flag-disabled text.
     */
    private fun showDebugAssignmentToast(experiment: Experiment, assignment: String?, assignmentForced: Boolean) {
        val title = experiment.experimentName
        val labelAssignment = appContext.getString(R.string.debug_panel_experiments_variant_label)
        val content = if (assignment.isNullOrEmpty())
            appContext.getString(R.string.debug_panel_experiments_variant_source_flag_disabled)
        else
            assignment
        val labelSource = appContext.getString(R.string.debug_panel_experiments_source_label)
        val contentSource = if (assignmentForced)
            appContext.getString(R.string.debug_panel_experiments_forced)
        else
            appContext.getString(R.string.debug_panel_experiments_variant_source_randomly_assigned)
        UiUtils.showSuccessToast(appContext, StringUtils.formatSafe("%s\n%s %s\n%s %s", title, labelAssignment, content, labelSource, contentSource))
    }

    /**
     * Maps BUSINESS_ID to the business id from EventUtils and FINGERPRINT to the device id. Any
     * other subject type gives null, which printUserContextForDebugFeatureFlags skips.
     */
    internal class BusinessSubjectProvider(private val cacheResolver: CacheResolver) : EppoSubjectProvider {
        override fun getSubject(subjectType: EppoSubjectType): String? {
            return when (subjectType) {
                AnalyticsConstants.SubjectType.BUSINESS_ID -> {
                    EventUtils.getBusinessId(false, cacheResolver)
                }
                AnalyticsConstants.SubjectType.FINGERPRINT -> {
                    Request.deviceId
                }
                else -> {
                    null
                }
            }
        }

        /**
         * App, domain and version are always set. Country, deployment level and primary category
         * are added only when the cache has them. Business and user ids pass through
         * letMoreThanZero before being added.
         */
        override fun getSubjectAttributes(): Map<String, Any> = buildMap {
            put("app", "android-biz")
            put("app_domain", "provider")
            put("app_version", 751)
            cacheResolver.getApiCountry()?.let { this["country"] = it }
            cacheResolver.getConfig(true)?.deploymentLevel?.let { this["deployment_level"] = it }
            cacheResolver.getBusinessId(true).letMoreThanZero { businessId ->
                EventUtils.getIdWithPrefix(businessId, false, cacheResolver)?.let {
                    this["business_id"] = it
                }
            }
            cacheResolver.getLoggedInAccount()?.let { account ->
                account.id.letMoreThanZero { this["user_id"] = it }
            }
            // fingerprint and number_of_staffers are always present; the staff count is 0 when the
            // cached list is empty.
            this["fingerprint"] = Request.deviceId
            this["number_of_staffers"] = cacheResolver.getStaffMembers().size
            cacheResolver.getBusinessDetails(true)?.primaryCategoryInternalName?.let { category ->
                StringUtils.letNotEmpty(category) { this["business_primary_category"] = it }
            }
        }
    }
}
