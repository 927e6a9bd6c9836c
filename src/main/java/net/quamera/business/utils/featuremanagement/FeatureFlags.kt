/*
 * Lists feature flags, each pairing the flag key string with a subject type, and sends every read
 * of them to EppoUtils. Each constant implements FeatureFlag through its two constructor
 * properties. The instance methods isEnabled, getStringValue and getIntValue pass the constant
 * itself and the caller's default to the matching EppoUtils getter. The companion starts EppoUtils
 * with the application, a coroutine scope and a test-environment switch taken from Config. It also
 * offers two debug helpers: one prints the user context, and one dumps every flag as name and
 * value text pairs.
 */
package net.quamera.business.utils.featuremanagement

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.config.EppoEnv
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.analytics.AnalyticsConstants.SubjectType
import net.quamera.common.base.utils.featuremanagement.FeatureFlag

/**
 * flagName and type override the FeatureFlag properties. The Kotlin constant name and the key
 * string do not always match, so look a flag up by its flagName string, not by the constant.
 */
enum class FeatureFlags(
    override val flagName: String,
    override val type: SubjectType,
) : FeatureFlag {

    /**
     * The entries have no sorting rule. Declaration order is only seen through entries, which
     * printAllForDebug walks top to bottom, so new constants can be added anywhere before the
     * final one that closes with a semicolon.
     */
    MAINTENANCE_MODE(
        flagName = "Maintenance_Mode",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_ITERABLE(
        flagName = "Feature_Iterable",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_ITERABLE_EMBEDDED_MESSAGING_ENABLED(
        flagName = "Feature_IterableEmbeddedMessaging",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SURVICATE(
        flagName = "Feature_Survicate",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_JALNOLIX_B2B_REFERRALS_INTEGRATION(
        flagName = "Feature_JalnolixB2BReferralsIntegration",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_PORTFOLIO_INSTAGRAM(
        flagName = "Feature_PortfolioInstagram",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_DATADOG_RUM(
        flagName = "Feature_DatadogRUM",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_DATADOG_RUM_RECORDING(
        flagName = "Feature_DatadogRUMRecording",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_DATADOG_RUM_PROFILING(
        flagName = "Feature_DatadogRUMProfiling",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_USERCENTRICS(
        flagName = "Feature_Usercentrics",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_PROVIDER_FIRESTORE(
        flagName = "Feature_ProviderFirestore",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_CALENDAR_FIRESTORE_INTEGRATION(
        flagName = "Feature_CalendarFirestoreIntegration",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_TAP_TO_PAY(
        flagName = "Feature_TapToPay",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_ECOMMERCE(
        flagName = "Feature_Ecommerce",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_WEBINAR_INFOBOX(
        flagName = "Feature_WebinarInfobox",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_REFER_A_FRIEND(
        flagName = "Feature_ReferAFriend",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_DEPOSIT_AVAILABLE_ON_BUSINESS_APPOINTMENT(
        flagName = "Feature_DepositAvailableOnBusinessAppointment",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_PUBLIC_BUSINESS_EMAIL(
        flagName = "Feature_PublicBusinessEmail",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_BARBERS_SHARE_PROFILE_AFTER_INVITE(
        flagName = "Feature_BarbersShareProfileAfterInvite",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SETTINGS_GOOGLE_PLACES_V3(
        flagName = "Feature_SettingsGooglePlacesV3",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_KMP_ONBOARDING_SERVICES(
        flagName = "Feature_KmpOnboardingServices",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * Here the constant carries a FLAG suffix and the key string does not;
     * FEATURE_TIP_REPORT_ENABLED does the opposite.
     */
    FEATURE_BUSINESS_PHONE_VERIFICATION_FLAG(
        flagName = "Feature_BusinessPhoneVerificationFlag",
        type = SubjectType.FINGERPRINT
    ),
    /**
     * The key contains a dot ("V3.0"), which a Kotlin identifier cannot hold, so the constant
     * spells it V30; the string must keep the dot exactly.
     */
    FEATURE_REGISTRATION_GOOGLE_PLACES_V30(
        flagName = "Feature_RegistrationGooglePlacesV3.0",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_GOOGLE_ADDRESS_MANUAL_FALLBACK(
        flagName = "Feature_GoogleAddressManualFallback",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_CONNECT_SERVICES_WITH_ADDONS(
        flagName = "Feature_ConnectServicesWithAddons",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_ACCOUNT_DELETION_VIEWS(
        flagName = "Feature_AccountDeletionViews",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_WAITLIST_IMPROVEMENT(
        flagName = "Feature_WaitlistImprovement",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_WAITLIST_ENHANCEMENT(
        flagName = "Feature_WaitlistEnhancement",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * The key uses the "Refactor_" prefix instead of "Feature_"; the prefix is part of the key as
     * written, and the constant name follows it.
     */
    REFACTOR_CALENDAR_DATA_REQUESTS(
        flagName = "Refactor_CalendarDataRequests",
        type = SubjectType.BUSINESS_ID
    ),
    REFACTOR_CALENDAR_BUSINESS_DETAILS_REQUEST(
        flagName = "Refactor_CalendarBusinessDetailsRequest",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_LOYALTY_PROGRAM(
        flagName = "Feature_LoyaltyProgram",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_STATS_AND_REPORTS_V2_STAFFER_STATS(
        flagName = "Feature_StatsAndReportsV2StafferStats",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_RELOCATE_LOYALTY_PROGRAM_TILE(
        flagName = "Feature_RelocateLoyaltyProgramTile",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SHOW_BADGE_NEW_ON_LOYALTY_PROGRAM(
        flagName = "Feature_ShowBadgeNewOnLoyaltyProgram",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_QUAMERA_WRAPPED(
        flagName = "Feature_QuameraWrapped",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SPLIT_PAYMENT_ON_MOBILE(
        flagName = "Feature_SplitPaymentOnMobile",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * Name mismatch: the constant says PACKAGES_ON_CHECKOUT but the key is
     * "Feature_PackagesOnMobileAsPaymentMethod"; renaming either side separately changes which is
     * read.
     */
    FEATURE_PACKAGES_ON_CHECKOUT(
        flagName = "Feature_PackagesOnMobileAsPaymentMethod",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * The key ends in "Flag" while the constant name does not.
     */
    FEATURE_FORCE_CONFIRM_BILLING_INVOICE_DATA(
        flagName = "Feature_ForceConfirmBillingInvoiceDataFlag",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_JALNOLIX_REFERRAL_DISCOUNT(
        flagName = "Feature_JalnolixReferralDiscount",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_JUMPSTART_CHALLENGE(
        flagName = "Feature_JumpstartChallenge",
        type = SubjectType.BUSINESS_ID
    ),
    REFACTOR_SELECT_START_AND_END_TIME(
        flagName = "Refactor_SelectStartAndEndTime",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_RULES_POLICIES_MULTI_CATEGORIES(
        flagName = "Feature_RulesPoliciesMultiCategories",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SMS_MARKETING_CONSENT_US(
        flagName = "Feature_SMSMarketingConsentUS",
        type = SubjectType.FINGERPRINT
    ),
    FEATURE_RELAUNCH_APP_AFTER_CONTACTS_PERMISSIONS_CHANGE(
        flagName = "Feature_RelaunchAppAfterContactsPermissionsChange",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_DYNAMIC_BOOST_WARNING(
        flagName = "Feature_DynamicBoostWarning",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_NETHONE_ENABLED(
        flagName = "Feature_NethoneEnabled",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_ALLOW_PAYMENTS_FOR_TRIAL_BUSINESS(
        flagName = "Feature_AllowPaymentsForTrialBusiness",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_TAX_ID_FIELD_KYC_ONBOARDING(
        flagName = "Feature_TaxIdFieldKYCOnboarding",
        type = SubjectType.FINGERPRINT
    ),
    /**
     * The key adds a "Flag" suffix that the constant name leaves out.
     */
    FEATURE_TIP_REPORT_ENABLED(
        flagName = "Feature_TipReportEnabledFlag",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * The key reads "UseNewTransactionDetailsGet"; the constant drops the "Use".
     */
    FEATURE_NEW_TRANSACTION_DETAILS_GET(
        flagName = "Feature_UseNewTransactionDetailsGet",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_WALKTHROUGH_BGC(
        flagName = "Feature_WalkthroughBGC",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_STAFFER_PAYOUTS(
        flagName = "Feature_StafferPayouts",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * Another mismatch: KEYED_IN_PAYMENT_ON_CHECKOUT maps to the key
     * "Feature_QuickCardEntryOnCheckout", while the related retry flag below keeps "KeyedIn" in
     * its key.
     */
    FEATURE_KEYED_IN_PAYMENT_ON_CHECKOUT(
        flagName = "Feature_QuickCardEntryOnCheckout",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SHOW_NSP_SETTINGS_CARD_VERIFICATION_INFO(
        flagName = "Feature_ShowNSPSettingsCardVerificationInfo",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_PEAK_HOURS(
        flagName = "Feature_PeakHours",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_ECOMMERCE_TABS(
        flagName = "Feature_EcommerceTabs",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_VISIBILITY_PROMOTION_MVP_STATS(
        flagName = "Feature_VisibilityPromotionMVPStats",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_SWITCH_BOOST_TO_VISIBILITY_FRONTEND(
        flagName = "Feature_SwitchBoostToVisibilityFrontend",
        type = SubjectType.BUSINESS_ID
    ),
    FEATURE_ENABLE_ONBOARDING_SPACE_PROFILE_PREVIEW(
        flagName = "Feature_EnableOnboardingSpaceProfilePreview",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * The constant that follows ends with a semicolon rather than a comma, because the enum body
     * goes on to declare methods and a companion; any new constant added after it must move that
     * semicolon.
     */
    FEATURE_KEYED_IN_PAYMENT_ON_BUSINESS_APPOINTMENT_RETRY(
        flagName = "Feature_KeyedInPaymentOnBusinessAppointmentRetry",
        type = SubjectType.BUSINESS_ID
    ),
    /**
     * Read on the login and sign-up screens, before a business is chosen.
     */
    FEATURE_HIDE_PRIVACY_POLICY_AND_TERMS_AND_CONDITIONS_TEXT(
        flagName = "Feature_HidePrivacyPolicyAndTermsAndConditionsText",
        type = SubjectType.FINGERPRINT
    );


    /**
     * Returns the boolean assignment of this flag from Eppo.
     *
     * @param defaultValue false by default
     */
    fun isEnabled(defaultValue: Boolean = false) =
        EppoUtils.getBoolAssignmentForFeatureFlag(this, defaultValue)

    /**
     * Returns the string assignment of this flag from Eppo.
     *
     * @param defaultValue value used when no assignment is available
     */
    fun getStringValue(defaultValue: String) =
        EppoUtils.getStringAssignmentForFeatureFlag(this, defaultValue)

    /**
     * Returns the integer assignment of this flag from Eppo.
     *
     * @param defaultValue value used when no assignment is available
     */
    fun getIntValue(defaultValue: Int) =
        EppoUtils.getIntAssignmentForFeatureFlag(this, defaultValue)

    /**
     * Holds the setup and debug entry points that act on the flag set as a whole rather than on
     * one constant.
     */
    companion object {
        // With @JvmStatic, Java callers can write FeatureFlags.initialize(...) directly; the two
        // debug helpers lack it, so Java reaches them only through FeatureFlags.Companion.
        @JvmStatic
        fun initialize(application: Application, config: Config?, coroutineScope: CoroutineScope) {
            // initWithTestEnv is true only when config is non-null and its eppoEnv equals
            // EppoEnv.TEST. A null config makes config?.eppoEnv null, and null == EppoEnv.TEST is
            // false, so a missing config selects the non-test setup.
            EppoUtils.initialize(
                application = application,
                initWithTestEnv = config?.eppoEnv == EppoEnv.TEST,
                coroutineScope = coroutineScope
            )
        }

        // A single-expression wrapper: it returns whatever
        // EppoUtils.printUserContextForDebugFeatureFlags returns for the given resolver.
        fun printUserContextForDebug(resourcesResolver: ResourcesResolver) =
            EppoUtils.printUserContextForDebugFeatureFlags(
                resourcesResolver = resourcesResolver
            )

        // Builds one pair per constant: the first element is flagName, and the second is the
        // boolean assignment rendered as text.
        fun printAllForDebug(): List<Pair<String, String>> {
            // entries yields the constants in declaration order, so the list comes out in that
            // order, starting at "Maintenance_Mode".
            return FeatureFlags.entries.map {
                // isEnabled() is called with its default false and turned into "true" or "false".
                // This boolean read is used even for flags that callers read through
                // getStringValue or getIntValue, so their string or int values never show up here.
                it.flagName to it.isEnabled().toString()
            }
        }
    }
}
