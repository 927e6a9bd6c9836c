package net.quamera.business.utils.featuremanagement

import net.quamera.business.utils.analytics.AnalyticsConstants.SubjectType
import net.quamera.common.base.utils.featuremanagement.Experiment

/**
 * The eligibility list is stored as JSON through Gson, which writes enum constants by name by
 * default. Renaming a constant stops saved lists from matching it. experimentName is the key for
 * debug-forced lookups, so changing it drops forced entries saved under the old name.
 */
enum class Experiments(
    override val experimentName: String,
    override val subjectType: SubjectType
): Experiment {
    EXPERIMENT_AA_TEST_MRS(
        experimentName = "Experiment_AAtestMRS",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    EXPERIMENT_GOOGLE_ADDRESS_RERUN(
        experimentName = "Experiment_GoogleAddressRerun",
        subjectType = SubjectType.BUSINESS_ID,
    ),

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
     * This is the only entry that uses FINGERPRINT as its subject type. The others use
     * BUSINESS_ID.
     */
    EXPERIMENT_KYC_IN_ONBOARDING(
        experimentName = "Experiment_OnboardingKYC",
        subjectType = SubjectType.FINGERPRINT,
    ),
    JUMPSTART_CHALLENGE(
        experimentName = "Experiment_JumpstartChallange",
        subjectType = SubjectType.BUSINESS_ID,
    ),

    EXPERIMENT_SHARE_NAILS_PROFILE(
        experimentName = "Experiment_ShareNailsProfile",
        subjectType = SubjectType.BUSINESS_ID,
    )
}
