package net.quamera.business.utils.featuremanagement

import com.google.gson.reflect.TypeToken

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtilsNew
import net.quamera.business.mvvm.calendar.CalendarViewModel
import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

object ExperimentUtils {

    /**
     * This is the lower bound of the range in isBusinessActiveDaysNotHigher.
     */
    private const val MIN_BUSINESS_ACTIVE_DAYS = 0

    const val CONTROL = "control"
    const val VARIANT_A = "variant_A"
    const val VARIANT_B = "variant_B"
    const val VARIANT_C = "variant_C"
    const val VARIANT_D = "variant_D"

    /**
     * List of experiments limited to newly registered businesses, saved by [ExperimentUtils.setEligibilityForExperimentsOnNewlyRegisteredBusinesses]
     */
    private val EXPERIMENTS_ON_NEWLY_REGISTERED_BUSINESSES = listOf(
        Experiments.EXPERIMENT_PROFILE_TAB_REDESIGN_012026,
        Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN,
        Experiments.EXPERIMENT_ONBOARDING_SPACE_V3,
    )

    /**
     * This method saves the experiments limited to newly registered businesses as eligible for assignment.
     */
    fun setEligibilityForExperimentsOnNewlyRegisteredBusinesses(cacheResolver: CacheResolver) {
        // The key is shared with getEppoAssignmentForExperimentOnNewlyRegisteredBusinesses, which
        // reads this list back.
        cacheResolver.commitObjectAsJson(
            key = "experiments_eligible_for_newly_registered_businesses",
            any = EXPERIMENTS_ON_NEWLY_REGISTERED_BUSINESSES,
        )
    }

    /**
     * Checks whether the assignment for an experiment limited to newly registered businesses is one of the given variants.
     * Default behavior is returning false if eligibility not set.
     *
     * @param experiment Experiment we want to check if user is in
     * @param variants Variants we want to check - default is VARIANT_A
     */
    fun isInExperimentOnNewlyRegisteredBusinesses(
        experiment: Experiments,
        variants: List<String> = listOf(VARIANT_A),
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: CacheResolver,
    ): Boolean {
        val assignment = getEppoAssignmentForExperimentOnNewlyRegisteredBusinesses(
            experiment = experiment,
            externalToolsResolver = externalToolsResolver,
            cacheResolver = cacheResolver,
        )

        // A null assignment matches no variant, so an ineligible business always gets false.
        return variants.contains(assignment)
    }

    /**
     * Wrapper around [ExternalToolsResolver.eppoGetAssignment] that only assigns experiments saved as eligible,
     * unless the experiment is forced for debug.
     * Default behavior is returning null if eligibility not set.
     */
    private fun getEppoAssignmentForExperimentOnNewlyRegisteredBusinesses(
        experiment: Experiments,
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: CacheResolver,
    ): String? {
        // A debug-forced experiment skips the eligibility list, so it gets an assignment even if
        // eligibility was never saved.
        if (DebugExperimentUtils.getExperimentsForcedForDebug(cacheResolver)[experiment.experimentName] != null) {
            return externalToolsResolver.eppoGetAssignment(experiment)
        }

        // This key must match the one written in
        // setEligibilityForExperimentsOnNewlyRegisteredBusinesses. A mismatch makes every lookup
        // here null.
        val assignmentLimitedToNewlyRegisteredUsers =
            cacheResolver.getSerializedObject(
                "experiments_eligible_for_newly_registered_businesses",
                object : TypeToken<List<Experiments>>() {})

        return when {
            // No saved list, or a list without this experiment, gives null and never calls Eppo.
            assignmentLimitedToNewlyRegisteredUsers?.contains(experiment) == true -> externalToolsResolver.eppoGetAssignment(experiment)
            else -> null
        }
    }

    /**
     * Wrapper around [Experiments.EXPERIMENT_PROFILE_TAB_REDESIGN_012026] where only users with at least manager access level will be tested.
     * Default behavior is returning false if eligibility not set.
     */
    @JvmStatic
    fun shouldHaveProfileTabRedesign012026(
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
    ): Boolean {
        // The access check runs first, so users below manager never request an Eppo assignment for
        // this experiment.
        if (cacheResolver.getAccessLevel().isAtLeast(AccessLevel.MANAGER)) {
            return isInExperimentOnNewlyRegisteredBusinesses(
                experiment = Experiments.EXPERIMENT_PROFILE_TAB_REDESIGN_012026,
                externalToolsResolver = externalToolsResolver,
                cacheResolver = cacheResolver,
            )
        } else {
            return false
        }
    }

    /**
     * Wrapper around [Experiments.EXPERIMENT_ONBOARDING_SPACE_V3], where newly registered
     * businesses go on to the trial entry screen after the onboarding steps.
     */
    fun isInOnboardingSpaceV3(
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
    ): Boolean = isInExperimentOnNewlyRegisteredBusinesses(
        experiment = Experiments.EXPERIMENT_ONBOARDING_SPACE_V3,
        externalToolsResolver = externalToolsResolver,
        cacheResolver = cacheResolver,
    )

    /**
     * Leaves the import and invite steps of onboarding for the screen the experiment picks: the
     * trial entry screen, or else the calendar.
     */
    fun navigateFurtherAfterImportInvite(
        viewModel: BaseViewModel<*>,
        externalToolsResolver: ExternalToolsResolver,
    ) {
        if (isInOnboardingSpaceV3(viewModel.cacheResolver, externalToolsResolver)) {
            viewModel.navigateTo(TrialEntryViewModel.EntryDataObject())
        } else {
            viewModel.navigateTo(CalendarViewModel.EntryDataObject(viewModel.cacheResolver.getBusinessId()))
        }
    }

    @JvmStatic
    fun saveExperimentVariant(
        experimentName: String,
        experimentVariant: String?,
    ) {
        // The whole cached map is copied, updated and rewritten, so other experiments' saved
        // variants are kept.
        val experiments: MutableMap<String, String?> = getExperiments().toMutableMap()
        experiments[experimentName] = experimentVariant

        QuameraApplication.commitSerializedObject("experiments_variants", experiments)
    }

    /**
     * Keeps the variant of an experiment from before Eppo in the old variants map, under its name.
     * A null variant removes the entry.
     */
    @Deprecated("Variants from Eppo are saved with saveExperimentVariant")
    @JvmStatic
    fun saveExperimentVariantOld(
        experimentName: String,
        experimentVariant: ExperimentVariant?,
    ) {
        val preferences = QuameraApplication.getAppPreferences()
        preferences.experimentsOld = preferences.experimentsOld.apply {
            if (experimentVariant == null) remove(experimentName) else put(experimentName, experimentVariant)
        }
    }

    @JvmStatic
    fun getCachedExperimentVariant(
        experimentName: String
    ): String? {
        return getExperiments().get(experimentName)
    }

    fun isBusinessActiveDaysNotHigher(
        maxActiveDays: Int,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ): Boolean {
        // Returns false when there are no business details or no activeFrom date.
        val businessDetails = cacheResolver.getBusinessDetails() ?: return false
        return businessDetails.activeFromAsDate?.let { activeFrom ->
            localizationHelperResolver.daysBetween(
                start = activeFrom,
                end = localizationHelperResolver.getCalendarInstance().time
            ) in MIN_BUSINESS_ACTIVE_DAYS..maxActiveDays
        } ?: false
    }

    fun isBusinessActiveDaysHigher(
        minActiveDays: Int,
        cacheResolver: CacheResolver? = null,
        localizationHelperResolver: LocalizationHelperResolver? = null,
    ): Boolean {
        // Without resolvers, it falls back to the application-wide business details and
        // DateUtilsNew for the day count.
        val businessDetails = cacheResolver?.getBusinessDetails() ?: QuameraApplication.getBusinessDetailsWithoutCheck()
        val activeFrom = businessDetails?.activeFromAsDate ?: return false

        val businessActiveDays = localizationHelperResolver?.let { helper ->
            helper.daysBetween(
                start = activeFrom,
                end = helper.getCalendarInstance().time
            )
        } ?: DateUtilsNew.daysBetween(activeFrom, CalendarUtils.getCalendarInstance().time)

        // This is inclusive. With minActiveDays = 30, exactly 30 days counts as higher.
        return businessActiveDays >= minActiveDays
    }

    /**
     * Returns the cached experiment variants by experiment name, or an empty map if none are saved.
     */
    fun getExperiments(): Map<String, String> {
        // A missing or unreadable cache entry yields an empty map, so lookups return null and
        // never throw.
        return QuameraApplication.getSerializedObject(
            "experiments_variants",
            object : TypeToken<HashMap<String, String>>() {}) ?: emptyMap()
    }
}
