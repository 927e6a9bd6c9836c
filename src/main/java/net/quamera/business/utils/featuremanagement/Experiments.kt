/*
 * Lists the experiments the app asks Eppo about, each pairing the experimentName string with a
 * SubjectType. ExperimentUtils passes these constants to ExternalToolsResolver.eppoGetAssignment,
 * looks up debug overrides by experimentName, and caches a JSON list of them for newly registered
 * businesses.
 */
package net.quamera.business.utils.featuremanagement

import net.quamera.business.utils.analytics.AnalyticsConstants.SubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment

/**
 * Gson writes enum constants by their constant name, so renaming a constant stops an already
 * cached eligibility list from matching it. Changing experimentName instead changes the key used
 * for debug overrides.
 */
enum class Experiments(
    override val experimentName: String,
    override val subjectType: SubjectType
): Experiment {
    EXPERIMENT_AA_TEST_MRS(
        experimentName = "Experiment_AAtestMRS",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    /**
     * This, the profile tab redesign and onboarding space V3 form the list that
     * setEligibilityForExperimentsOnNewlyRegisteredBusinesses saves. Unless forced for debug, they
     * get a variant only once that list is cached, and null otherwise.
     */
    EXPERIMENT_GOOGLE_ADDRESS_RERUN(
        experimentName = "Experiment_GoogleAddressRerun",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    /**
     * Assigned only when the cached access level is at least MANAGER; lower levels count as not in
     * the experiment.
     */
    EXPERIMENT_PROFILE_TAB_REDESIGN_012026(
        experimentName = "Experiment_ProfileTabRedesign012026",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    EXPERIMENT_COPILOT_ENTRY_POINT_V1(
        experimentName = "Experiment_CopilotEntryPointV1",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    EXPERIMENT_MARKETING_TOOLS_GROUPED_OLD(
        experimentName = "Experiment_MarketingToolsGroupedOld",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    EXPERIMENT_MARKETING_TOOLS_GROUPED_NEW(
        experimentName = "Experiment_MarketingToolsGroupedNew",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    EXPERIMENT_FIVE_STARS_REVIEW_BANNER(
        experimentName = "Experiment_FiveStarsReviewBanner",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    EXPERIMENT_STAFFER_PRICE_INCREASE_MODAL(
        experimentName = "Experiment_StafferPriceIncreaseModal",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    EXPERIMENT_SHARE_LOYALTY_PROGRAM(
        experimentName = "Experiment_ShareLoyaltyProgram",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    EXPERIMENT_PACKAGES_AND_MEMBERSHIPS_FAKE_DOOR(
        experimentName = "Experiment_PackagesAndMembershipsFakeDoor",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    /**
     * This and PUBLIC_EMAIL_DURING_REGISTRATION, both assigned before a business exists, are the
     * only entries that use FINGERPRINT as their subject type. The others use BUSINESS_ID.
     */
    EXPERIMENT_KYC_IN_ONBOARDING(
        experimentName = "Experiment_OnboardingKYC",
        subjectType = SubjectType.FINGERPRINT,
    ),
    PUBLIC_EMAIL_DURING_REGISTRATION(
        experimentName = "Experiment_PublicEmailDuringRegistration",
        subjectType = SubjectType.FINGERPRINT,
    ),
    JUMPSTART_CHALLENGE(
        experimentName = "Experiment_JumpstartChallange",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    EXPERIMENT_SHARE_NAILS_PROFILE(
        experimentName = "Experiment_ShareNailsProfile",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    ONBOARDING_SPACE_SUBSCRIPTION_BUTTON(
        experimentName = "Experiment_OnboardingSpaceSubscriptionButton",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    NEW_SHARE_PROFILE(
        experimentName = "Experiment_NewShareProfile",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    TIPPING_CUSTOM_BUTTON(
        experimentName = "Experiment_TippingCustomButton",
        subjectType = SubjectType.BUSINESS_ID,
    ),
    /**
     * VARIANT_A here sends navigateFurtherAfterImportInvite to the trial entry screen; any other
     * result, null included, goes to the calendar.
     */
    EXPERIMENT_ONBOARDING_SPACE_V3(
        experimentName = "Experiment_OnboardingSpaceV3",
        subjectType = SubjectType.BUSINESS_ID,
    )
}
