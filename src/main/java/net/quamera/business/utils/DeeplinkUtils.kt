/*
 * Turns deep-link strings into in-app navigation. parseDeeplinkData splits a link into an action
 * and a list of path params. The input is either an AppsFlyer deep-link value, which is handed to
 * a listener, or a url that parseQuameraBizDeeplink stores on QuameraApplication before it starts
 * the main activity. handleDeepLink matches the action against the string constants, checks access
 * levels, feature flags and cached config, and then calls navigateTo or posts an event on the
 * given view model. An unknown action is saved in the cache with its params, an update check
 * starts, and the next call that arrives without an action replays the saved one. Several payment
 * and gift-card actions first fetch POS settings and finish navigating in the callback classes
 * declared after the object.
 */
package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

import org.json.JSONException
import org.json.JSONObject

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.appointment.AppointmentType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GiftCardTemplatesParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.mvvm.bookingsettings.BookingSettingsViewModel
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.business.mvvm.helpcenter.HelpCenterCommonViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingFacebookViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysViewModel
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessViewModel
import net.quamera.business.mvvm.promotions.FlashSaleViewModel
import net.quamera.business.mvvm.promotions.HappyHoursDaysViewModel
import net.quamera.business.mvvm.promotions.LastMinuteViewModel
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.mvvm.reviews.ReviewsViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.mvvm.staffers.StafferViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.mvvm.subscription.SubscriptionOfflineMigrationDialogViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosViewModel
import net.quamera.business.mvvm.webinar.WebinarAttendViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

/**
 * Stateless singleton. Its action constants are compared by exact, case-sensitive equality in the
 * when of handleDeepLink, so a value must match character for character, including its mix of
 * underscores, hyphens and dots. A constant that has no branch there, such as REGISTER or SIGN_IN,
 * falls into the else branch and is treated as an unsupported action.
 */
object DeeplinkUtils {
    /**
     * Used as a substring test on raw urls in parseQuameraBizDeeplink.
     */
    const val BOOKSYBIZ = "booksybiz"

    const val TRANSACTION_ID = "transaction_id"
    /**
     * BOOST_DASHBOARD opens the same marketing entry point as MARKETING but with goToBoost set,
     * and it is guarded by the BOOST access level instead of MARKETING. CHECKOUT posts
     * goToPosCheckout with the source text "other" and has no access check.
     */
    const val BOOST_DASHBOARD = "boost_dashboard"
    const val CHECKOUT = "checkout"
    const val QUERY_DISCOUNT_CODE = "discount_code"

    // Deeplink actions for register/login
    const val REGISTER = "register"
    const val SIGN_IN = "sign_in"
    const val AFTER_SETUP = "after_setup"
    const val GET_STARTED = "get_started"
    const val JALNOLIX_REFERRAL_SIGNUP = "jalnolix-referral-signup"

    const val SETTINGS = "settings"
    const val CONNECTORS_AND_WIDGETS = "connectors_and_widgets"

    /**
     * Both ecommerce spellings, underscore and dotted, share one branch and open the ECOMMERCE
     * inventory screen. INVENTORY_ORDERS opens ORDERS. All three require FEATURE_ECOMMERCE.
     */
    const val INVENTORY_ORDERS = "inventory.orders"
    const val INVENTORY_ECOMMERCE = "inventory_ecommerce"
    const val INVENTORY_ECOMMERCE_OLD = "inventory.ecommerce"

    const val SERVICES = "services"
    const val SERVICES_SETUP = "services_setup"
    const val PROMOTIONS = "promotions"
    const val MARKETING = "marketing"
    const val MARKETING_HAPPY_HOURS = "marketing_happy_hours"
    const val MARKETING_FLASH_SALE = "flash_sale"
    const val MARKETING_LAST_MINUTE = "marketing_last_minute"
    const val PREMIUM_HOURS = "premium_hours"
    const val SCHEDULE_MANAGEMENT = "schedule_management"
    const val COMBO_HOW_IT_WORKS = "combo_how_it_works"
    const val CREATE_COMBO = "create_combo"
    const val STAFFERS = "staffers"
    const val STAFFER_ADD = "staffer_add"
    const val REVIEWS = "reviews"
    const val REPORTS = "reports"
    const val CUSTOMERS = "customers"
    /**
     * The value is just "import". It shares a branch with INVITE_CUSTOMERS, and only this action
     * sets duringSetup to true on the import-and-invite entry object.
     */
    const val IMPORT_CUSTOMERS = "import"
    const val INVITE_CUSTOMERS = "invite_your_customers"
    const val MESSAGE_BLAST = "message_blast"
    const val WEBINARS = "webinars"
    const val TEXT_MESSAGES = "text-messages"
    /**
     * DIGITAL_FLYER and DIGITAL_FLYER_PUSH share one branch that reads a template id from the
     * third param. They differ only in the analytics share source. DIGITAL_FLYERS opens the flyers
     * screen with no preselected text.
     */
    const val DIGITAL_FLYER = "digital_flyer"
    const val DIGITAL_FLYER_PUSH = "digital_flyer_push"
    const val DIGITAL_FLYERS = "digital_flyers"

    const val CUSTOMER_PAYMENTS = "customer_payments"
    const val CHECKOUT_SETTINGS = "checkout_settings"
    /**
     * PAYMENTS_CHECKOUT_SETTINGS and CUSTOMER_PAYMENTS both open the plain payments screen under
     * the TRANSACTIONS access level. CHECKOUT_SETTINGS instead opens checkout settings and also
     * requires POS to be available.
     */
    const val PAYMENTS_CHECKOUT_SETTINGS = "payments_checkout_settings"

    const val BILLING_INVOICE_DETAILS = "billing_invoice_details"
    const val SWITCH_TO_BILLING = "switch_to_billing"
    const val NEW_SUBSCRIPTION = "new_subscription"
    const val SUBSCRIPTIONS = "subscriptions"
    const val BUSINESS_HOURS = "business_hours"
    const val WORKPLACE_PHOTOS = "workplace_photos"
    const val PORTFOLIO = "portfolio"
    /**
     * STRIPE_DASHBOARD and QUAMERA_CARD_READER share a branch, so both auto-click the card reader
     * tile on the payments screen.
     */
    const val STRIPE_DASHBOARD = "stripe_dashboard"
    const val QUAMERA_CARD_READER = "quamera_card_reader"
    const val QUAMERA_PAY_ONBOARDING = "quamera_pay_onboarding"
    const val KYC_DASHBOARD_STRIPE = "kyc_dashboard_stripe"
    const val TAP_TO_PAY_DASHBOARD = "tap_to_pay_dashboard"
    const val ACCEPT_MOBILE_PAYMENTS = "accept_mobile_payments"
    const val ENABLE_NO_SHOW_PROTECTION = "enable_no_show_protection"
    const val BUSINESS_CATEGORY = "business_category"
    const val PROFILE_COMPLETENESS = "profile_completeness"
    const val BUSINESS_DETAILS = "business_details"
    const val BUSINESS_LOCATION = "business_location"
    const val PROFILE = "profile"
    /**
     * The value differs from the constant name. The branch also needs a cached config with
     * vouchersEnabled, and if getConfig returns null nothing is opened.
     */
    const val GIFT_CARDS = "business_giftcards"
    const val SOLD_GIFT_CARDS = "sold_gift_cards"
    const val PROFILE_IMAGES = "profile_images"
    const val ONLINE_BOOKING_INSTAGRAM = "online_booking_instagram"
    const val ONLINE_BOOKING_FACEBOOK = "online_booking_facebook"
    /**
     * SHOW_BOOKING expects at least two params: an appointment id and a type. SHOW_BUSINESS has no
     * branch in handleDeepLink; it is the middle segment of the link built by
     * getBusinessProfileLink.
     */
    const val SHOW_BOOKING = "show-booking"
    const val SHOW_BUSINESS = "show-business"
    const val SUBDOMAIN_SHARE = "subdomain_share"
    const val GO_ONLINE_POPUP = "go_online_popup"
    const val GOOGLE_BUSINESS_PROFILE = "google_business_profile"
    const val SAFETY_RULES = "business_safety_rules"
    const val PRIVACY_AGREEMENTS = "privacy_agreements_business"

    const val B2B_REFERRAL = "b2b_referral"
    const val SHARE_PHOTO = "share_photo"
    const val HELP_CENTER = "help_center"
    const val BOOKING_SETTINGS = "booking_settings"
    const val QUAMERA_APP_SETTINGS = "quamera_app_settings"
    /**
     * Passes true as the only argument to the booking settings entry object. BOOKING_SETTINGS uses
     * that object's default.
     */
    const val BOOKING_AUTO_MODE = "auto_mode"

    const val COMPANY_INFO = "company_info"

    // Loyalty program Deeplink Actions
    const val LOYALTY_PROGRAM = "loyalty_program"

    // Support
    const val SUPPORT = "support"

    const val ELEARNING = "elearning"

    const val UNKNOWN_NOTIFICATION_TYPE = "unknown_notification_type"

    // appsflyer constants
    const val APPSFLYER_DEEPLINK_DOMAIN_CONSTANTS = "salon-app.onelink.example"
    /**
     * parseUrlFromBranchDeeplink returns a url only if it starts with this text, so a value that
     * begins with "http:" gives null.
     */
    const val HTTPS_CONSTANTS = "https"

    // payments
    const val PLATFORM_FEE_SETTINGS = "platform_fee_settings"
    /**
     * QUAMERA_WALLET and PLATFORM_FEE_SETTINGS fetch POS settings before navigating. The two
     * Stripe actions check access and POS availability first and then fetch. POS_REFUND needs a
     * numeric first param.
     */
    const val STRIPE_PAYOUT_SETTINGS = "stripe_payout_settings"
    const val QUAMERA_WALLET = "quamera_wallet"
    const val POS_BANK_ACCOUNT = "pos_bank_account"
    const val STRIPE_ACCOUNT_DETAILS = "stripe_account_details"
    const val POS_REFUND = "pos_refund"

    const val PERSONAL_SETTINGS = "personal_settings"

    // Quamera Wrapped
    const val QUAMERA_WRAPPED = "quamera_wrapped"

    const val ADVANCED_OPTIONS = "advanced_options"

    const val ADDONS = "addons"

    // Custom forms
    const val CUSTOM_FORMS = "custom_forms"

    // Branch deeplink integration constants
    const val BRANCH_FORCE_NEW_SESSION = "branch_force_new_session"
    /**
     * The backslash keeps Kotlin from treating the dollar sign as a string template, so the key
     * read from the referring params starts with a literal "$".
     */
    private const val ANDROID_URL = "\$android_url"

    // Branch marketing deeplinks
    private const val TAGS = "~tags"
    /**
     * Keys with a tilde prefix read by parseDeeplinkExtras. The channel value may carry a medium
     * after a "|" separator.
     */
    private const val CHANNEL = "~channel"
    private const val CAMPAIGN = "~campaign"

    // Quamera gift cards
    const val QUAMERA_GIFT_CARDS_SPLASH = "quamera_gift_cards_splash"
    const val SERVICE_TYPE_ASSIGNMENT_CAMPAIGN = "service_type_assignment_campaign"

    /**
     * The three arguments are the marketplace url, SHOW_BUSINESS and the business id. No separator
     * is added between the url and "dl". For example, base "<base>" and id 42 give
     * "<base>dl/show-business/42".
     */
    private const val FORMAT_STRING_PATTERN = "%sdl/%s/%d"
    /**
     * Resolves to the class simple name and serves as the log tag for every Log.d call here.
     */
    private val TAG = DeeplinkUtils::class.java.simpleName

    @JvmField
    val iterableDeeplinkExcludedHost = arrayListOf(
        "dl.salon-app.example",
        "links-test.salon-app.example",
        "links-test-alternate.salon-app.example",
        "links-alternate.salon-app.example",
        "go.salon-app.example",
        "links2-alternate.salon-app.example",
        APPSFLYER_DEEPLINK_DOMAIN_CONSTANTS,
        "links-web.salon-app.example"
    )

    /**
     * Returns true when the action matched a branch, even if an access or flag check in that
     * branch stopped any navigation. It returns false when there is no action or the action is
     * unknown. Most branches call navigateTo with an entry data object or post an event that
     * screens observe. Example: "staffers" with STAFFERS_MANAGEMENT access opens the staffers list
     * in BUSINESS mode and returns true. An unknown "foo" is cached and returns false. A later
     * call with a null action picks up "foo" from the cache and tries it again.
     */
    fun handleDeepLink(
        viewModel: BaseViewModel<*>,
        deepLinkAction: String?,
        deepLinkParams: List<String>?,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        utilsResolver: UtilsResolver,
        externalToolsResolver: ExternalToolsResolver
    ): Boolean {
        // A null or empty incoming action means there is no fresh link, so the action and params
        // saved by an earlier unsupported call are used instead.
        val isProperDeepLink = !deepLinkAction.isNullOrEmpty()
        val action: String?
        val params: List<String>?
        if (isProperDeepLink) {
            action = deepLinkAction
            params = deepLinkParams
        } else {
            // retry the action that was not supported before the app update
            action = cacheResolver.getString("not_supported_deeplink_action")
            // The params were stored as JSON. They are read back as a String array and turned into
            // a list, and the result is null when nothing was saved.
            params = cacheResolver.getSerializedObject(
                "not_supported_deeplink_params",
                Array<String>::class.java
            )?.toList()
        }

        // The saved pair is cleared before dispatch, whatever its source. This way a cached action
        // is replayed at most once. Because the clear runs before the when, an action that is
        // still unsupported can be written back by the else branch without being wiped here.
        cacheResolver.setString("not_supported_deeplink_action", null)
        cacheResolver.commitObjectAsJson("not_supported_deeplink_params", null)

        // Covers a fresh link that is missing and an empty cache, so with nothing to do the method
        // reports false.
        if (action.isNullOrEmpty()) {
            return false
        }

        when (action) {
            BUSINESS_HOURS ->
                if (AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(cacheResolver))
                    viewModel.navigateTo(
                        WorkingHoursViewModel.EntryDataObject(
                            type = WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings()
                        )
                    )

            WORKPLACE_PHOTOS ->
                if (AccessLevelUtils.Feature.BUSINESS_IMAGES.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(VenuePhotosViewModel.EntryDataObject())
                }

            PROFILE_IMAGES ->
                if (AccessLevelUtils.Feature.BUSINESS_IMAGES.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(VenuePhotosAndLogoViewModel.EntryDataObject())
                }

            SCHEDULE_MANAGEMENT ->
                if (AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(cacheResolver)) {
                    // Schedule management is reached through an event on the view model rather
                    // than through navigateTo, so the observer of goToScheduleManagementEvent
                    // decides the target.
                    viewModel.goToScheduleManagementEvent.postEvent()
                }

            STAFFERS ->
                if (AccessLevelUtils.Feature.STAFFERS_MANAGEMENT.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        StaffersViewModel.EntryDataObject(
                            mode = StaffersViewModel.Mode.BUSINESS
                        )
                    )
                }

            SERVICES_SETUP ->
                if (AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)) {
                    // With FEATURE_CONNECT_SERVICES_WITH_ADDONS on, SERVICES_SETUP, SERVICES, the
                    // combo actions and ADDONS all land on the combined services-and-add-ons
                    // screen. When the flag is off, each action has its own target.
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                        viewModel.navigateTo(
                            ServicesAndAddOnsViewModel.EntryDataObject(
                                source = "deep_link",
                            )
                        )
                    } else {
                        viewModel.navigateTo(
                            ServicesSetupViewModel.EntryDataObject(
                                source = "deep_link"
                            )
                        )
                    }
                }

            SERVICES ->
                if (AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)) {
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                        viewModel.navigateTo(
                            ServicesAndAddOnsViewModel.EntryDataObject(
                                source = "deep_link",
                            )
                        )
                    } else {
                        viewModel.navigateTo(
                            ServicesActivity.EntryDataObject(
                                source = "deep_link"
                            )
                        )
                    }
                }

            REVIEWS ->
                viewModel.navigateTo(ReviewsViewModel.EntryDataObject())

            CUSTOMERS ->
                viewModel.goToCustomersEvent.postEvent()

            INVITE_CUSTOMERS,
            IMPORT_CUSTOMERS ->
                if (AccessLevelUtils.Feature.IMPORT_INVITE.isAccessible(cacheResolver)) {
                    // True only for the "import" action. "invite_your_customers" opens the same
                    // screen with duringSetup false.
                    val initialConfigurationSetupMode = IMPORT_CUSTOMERS == action

                    viewModel.navigateTo(
                        ImportAndInviteEntryDataObject(
                            duringSetup = initialConfigurationSetupMode,
                            pageSource = "deep_link",
                        )
                    )
                }

            PROMOTIONS ->
                if (AccessLevelUtils.Feature.PROMOTIONS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(PromotionsViewModel.EntryDataObject())
                }

            MARKETING_HAPPY_HOURS ->
                if (AccessLevelUtils.Feature.PROMOTIONS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(HappyHoursDaysViewModel.EntryDataObject())
                }

            // Needs both the PEAK_HOURS access level and the FEATURE_PEAK_HOURS flag. If either is
            // missing, nothing opens, but the method still returns true.
            PREMIUM_HOURS ->
                if (AccessLevelUtils.Feature.PEAK_HOURS.isAccessible(cacheResolver) &&
                    externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PEAK_HOURS)
                ) {
                    viewModel.navigateTo(
                        PeakHoursDaysViewModel.EntryDataObject(
                            incentiveSource = AnalyticsConstants.PeakHoursEntrySource.DEEPLINK
                        )
                    )
                }

            MARKETING ->
                if (AccessLevelUtils.Feature.MARKETING.isAccessible(cacheResolver)) {
                    // The marketing destination is chosen by MarketingGroupedUtils from cached
                    // state, localization and external tools, not by this method.
                    viewModel.navigateTo(
                        MarketingGroupedUtils.getProperMarketingEntryDataObject(
                            cacheResolver = cacheResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            externalToolsResolver = externalToolsResolver
                        )
                    )
                }

            MARKETING_FLASH_SALE ->
                if (AccessLevelUtils.Feature.PROMOTIONS.isAccessible(cacheResolver)) {
                    // The first param, or null when params is null or empty, is passed as a code
                    // to getFromCode. A link such as "flash_sale/x" passes "x".
                    val preconfiguredSetup =
                        FlashSaleViewModel.PreconfiguredSetup.getFromCode(params?.firstOrNull())
                    viewModel.navigateTo(
                        FlashSaleViewModel.EntryDataObject(
                            preconfiguredSetup = preconfiguredSetup,
                        )
                    )
                }

            MARKETING_LAST_MINUTE -> {
                if (AccessLevelUtils.Feature.PROMOTIONS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(LastMinuteViewModel.EntryDataObject())
                }
            }

            MESSAGE_BLAST ->
                if (AccessLevelUtils.Feature.MESSAGE_BLAST.isAccessible(cacheResolver)) {
                    // The optional first param goes along as the second constructor argument next
                    // to the DEEPLINK event source. For a bare "message_blast" it is null.
                    viewModel.navigateTo(
                        BlastTemplatesViewModel.EntryDataObject(
                            BusinessMessageBlastsEventSource.DEEPLINK,
                            params?.firstOrNull()
                        )
                    )
                }

            DIGITAL_FLYER, DIGITAL_FLYER_PUSH ->
                if (AccessLevelUtils.Feature.DIGITAL_FLYERS.isAccessible(cacheResolver)) {
                    // Params are positional: index 0, 1 and 2 fill businessId, country and
                    // templateId, and only templateId reaches the entry object. A list with fewer
                    // than three items throws on indexing, the catch prints the trace, and any
                    // later variables stay null. For example, ["12","ab"] leaves templateId null.
                    var businessId: String? = null
                    var country: String? = null
                    var templateId: String? = null

                    try {
                        params?.let {
                            businessId = it[0]
                            country = it[1]
                            templateId = it[2]
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    // Example: when the cache replays "digital_flyer_push", deepLinkAction is
                    // null, so the comparison fails and the source is Deeplink. A fresh
                    // "digital_flyer_push" gives Push.
                    viewModel.navigateTo(
                        DigitalFlyersViewModel.EntryDataObject(
                            // the source follows the action passed in, not the cached one
                            source = if (deepLinkAction == DIGITAL_FLYER_PUSH) {
                                AnalyticsConstants.DigitalFlyerShareSource.Push
                            } else {
                                AnalyticsConstants.DigitalFlyerShareSource.Deeplink
                            },
                            text = DigitalFlyerSelectedText.IdOrCodename(templateId)
                        )
                    )
                }

            DIGITAL_FLYERS ->
                if (AccessLevelUtils.Feature.DIGITAL_FLYERS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        DigitalFlyersViewModel.EntryDataObject(
                            source = AnalyticsConstants.DigitalFlyerShareSource.Deeplink
                        )
                    )
                }

            // The nested checks run only if getConfig returns a config with vouchersEnabled and
            // GIFT_CARDS is accessible. The template params start as null, null and 0.
            GIFT_CARDS ->
                cacheResolver.getConfig()?.let {
                    if (it.vouchersEnabled) {
                        if (AccessLevelUtils.Feature.GIFT_CARDS.isAccessible(cacheResolver)) {
                            viewModel.goToGiftCardsTemplatesEvent.postEvent(
                                GiftCardTemplatesParams(null, null, 0)
                            )
                        }
                    }
                }

            // Unlike GIFT_CARDS, this action has no access or config check.
            SOLD_GIFT_CARDS ->
                viewModel.navigateTo(GiftCardsViewModel.EntryDataObject())

            BUSINESS_CATEGORY ->
                if (AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)) {
                    viewModel.goToSelectBusinessCategoryEvent.postEvent()
                }

            BUSINESS_DETAILS ->
                if (AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)) {
                    viewModel.goToBusinessDetailsEvent.postEvent()
                }

            PROFILE ->
                viewModel.goToProfileEvent.postEvent()

            BUSINESS_LOCATION ->
                if (AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)) {
                    // The newer location screen opens only when FEATURE_SETTINGS_GOOGLE_PLACES_V3
                    // is on and the business is not in the EXPERIMENT_GOOGLE_ADDRESS_RERUN
                    // experiment for newly registered businesses. Otherwise the older location
                    // event is posted.
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SETTINGS_GOOGLE_PLACES_V3) &&
                        !ExperimentUtils.isInExperimentOnNewlyRegisteredBusinesses(
                            Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN,
                            externalToolsResolver = externalToolsResolver,
                            cacheResolver = cacheResolver
                        )
                    ) {
                        viewModel.navigateTo(BusinessLocationViewModel.EntryDataObject())
                    } else {
                        viewModel.goToBusinessLocationEvent.postEvent()
                    }
                }

            CHECKOUT ->
                viewModel.goToPosCheckout.postEvent("other")

            STAFFER_ADD ->
                if (AccessLevelUtils.Feature.STAFFERS_MANAGEMENT.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(StafferViewModel.EntryDataObject.Add)
                }

            BOOKING_SETTINGS ->
                if (AccessLevelUtils.Feature.BOOKING_SETTINGS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(BookingSettingsViewModel.EntryDataObject())
                }

            BOOKING_AUTO_MODE ->
                if (AccessLevelUtils.Feature.BOOKING_SETTINGS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(BookingSettingsViewModel.EntryDataObject(true))
                }

            ONLINE_BOOKING_FACEBOOK -> {
                // Requires ONLINE_BOOKING access and business details that are visible in the
                // marketplace. Null business details compare unequal to true, so nothing opens.
                if (AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver) &&
                    cacheResolver.getBusinessDetails()?.isVisibleInMarketplace == true
                ) {
                    viewModel.navigateTo(
                        OnlineBookingFacebookViewModel.EntryDataObject(
                        )
                    )
                }
            }

            WEBINARS ->
                if ("us" == cacheResolver.getApiCountry()) {
                    viewModel.navigateTo(WebinarAttendViewModel.EntryDataObject())
                }

            ONLINE_BOOKING_INSTAGRAM ->
                viewModel.navigateTo(
                    OnlineBookingInstagramViewModel.EntryDataObject(
                        AnalyticsConstants.OnlineBookingInstagramEntrySource.DEEPLINK
                    )
                )

            CONNECTORS_AND_WIDGETS -> {
                // Availability comes from OnlineBookingUtils instead of an AccessLevelUtils
                // feature.
                if (OnlineBookingUtils.isAvailable(cacheResolver)) {
                    viewModel.navigateTo(
                        OnlineBookingViewModel.EntryDataObject(AnalyticsConstants.OnlineBookingEntrySource.DEEPLINK)
                    )
                }
            }

            TEXT_MESSAGES ->
                if (AccessLevelUtils.Feature.TEXT_MESSAGES.isAccessible(cacheResolver)) {
                    viewModel.goToTextMessagesEvent.postEvent(null)
                }

            REPORTS ->
                viewModel.goToReportsEvent.postEvent()

            COMBO_HOW_IT_WORKS,
            CREATE_COMBO ->
                if (AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)) {
                    // showComboHint is true only for COMBO_HOW_IT_WORKS, and CREATE_COMBO jumps to
                    // combos without the hint. When the flag is off, the same pair of values is
                    // passed positionally as (true, hint).
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                        viewModel.navigateTo(
                            ServicesAndAddOnsViewModel.EntryDataObject(
                                goToCombo = true,
                                showComboHint = COMBO_HOW_IT_WORKS == action,
                                source = "deep_link",
                            )
                        )
                    } else {
                        viewModel.navigateTo(
                            ServicesActivity.EntryDataObject(true, COMBO_HOW_IT_WORKS == action)
                        )
                    }
                }

            ADDONS -> {
                if (AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)) {
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                        viewModel.navigateTo(
                            ServicesAndAddOnsViewModel.EntryDataObject(
                                source = "deep_link",
                                currentTab = ServicesAndAddOnsViewModel.Tab.ADD_ONS,
                            )
                        )
                    } else {
                        viewModel.navigateTo(
                            entryDataObject = AddOnsListViewModel.EntryDataObject(
                                state = AddOnsListViewModel.State.DETAILS
                            )
                        )
                    }
                }
            }

            SUPPORT ->
                viewModel.postDelayedAction(action = SupportAction(utilsResolver))

            PAYMENTS_CHECKOUT_SETTINGS, CUSTOMER_PAYMENTS ->
                if (AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject())
                }

            CHECKOUT_SETTINGS ->
                if (AccessLevelUtils.Feature.CHECKOUT_SETTINGS.isAccessible(cacheResolver) &&
                    PosAvailabilityUtils.isPosAvailable(cacheResolver)
                ) {
                    viewModel.navigateTo(CheckoutSettingsViewModel.EntryDataObject())
                }

            KYC_DASHBOARD_STRIPE -> {
                if (AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)) {
                    // A first param, if present, overrides the entrance path recorded for the
                    // auto-clicked tile. For example, ["banner"] records "banner", and no params
                    // records "deep_link". ENABLE_NO_SHOW_PROTECTION follows the same rule.
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.AccountVerification,
                            tileToAutoClickEntrancePath = params?.firstOrNull() ?: "deep_link",
                        )
                    )
                }
            }

            TAP_TO_PAY_DASHBOARD -> {
                // Gated only by FEATURE_TAP_TO_PAY. No access level is checked.
                if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TAP_TO_PAY)) {
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.TapToPay,
                            tileToAutoClickEntrancePath = "deep_link",
                        )
                    )
                }
            }

            ACCEPT_MOBILE_PAYMENTS -> {
                if (AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.MobilePayments,
                            tileToAutoClickEntrancePath = "deep_link",
                        )
                    )
                }
            }

            QUAMERA_PAY_ONBOARDING -> {
                if (AccessLevelUtils.Feature.QUAMERA_PAY_ONBOARDING.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.QuameraPay,
                            tileToAutoClickEntrancePath = "deeplink",
                        )
                    )
                }
            }

            QUAMERA_CARD_READER, STRIPE_DASHBOARD -> {
                if (AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.QuameraCardReader,
                            tileToAutoClickEntrancePath = "deep_link",
                        )
                    )
                }
            }

            ENABLE_NO_SHOW_PROTECTION -> {
                if (AccessLevelUtils.Feature.NO_SHOW_PROTECTION_SETTINGS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                            tileToAutoClickEntrancePath = params?.firstOrNull() ?: "deep_link",
                        )
                    )
                }
            }

            BILLING_INVOICE_DETAILS ->
                if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
                    // forwardTo chooses the sub-screen that the subscription flow moves on to.
                    // SUBSCRIPTIONS below leaves it at the default.
                    viewModel.navigateTo(
                        SubscriptionViewModel.EntryDataObject(
                            forwardTo = SubscriptionViewModel.BillingForwardTo.BILLING_INVOICE_DETAILS,
                        )
                    )
                }

            NEW_SUBSCRIPTION -> {
                if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
                    val forwardTo = SubscriptionViewModel.BillingForwardTo.NEW_SUBSCRIPTION
                    viewModel.navigateTo(
                        SubscriptionViewModel.EntryDataObject(
                            forwardTo = forwardTo,
                        )
                    )
                }
            }

            SUBSCRIPTIONS ->
                if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(SubscriptionViewModel.EntryDataObject())
                }

            PROFILE_COMPLETENESS ->
                if (AccessLevelUtils.Feature.PROFILE_COMPLETENESS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(ProfileCompletenessViewModel.EntryDataObject())
                }

            SHOW_BOOKING -> {
                // Needs at least two params. The first is parsed with toIntOrNull, so "abc"
                // becomes null, and the second goes through AppointmentType.getFromString. Both
                // values are then passed with DeeplinkOpenAppointmentDetails to safeLet. With
                // fewer than two params nothing is called.
                if (params != null && params.size >= 2) {
                    safeLet(
                        params[0].toIntOrNull(),
                        AppointmentType.getFromString(params[1]),
                        DeeplinkOpenAppointmentDetails(viewModel)
                    )
                }
            }

            PORTFOLIO, SHARE_PHOTO ->
                if (AccessLevelUtils.Feature.PORTFOLIO.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(PortfolioViewModel.EntryDataObject())
                }

            BOOST_DASHBOARD -> {
                if (AccessLevelUtils.Feature.BOOST.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(
                        MarketingGroupedUtils.getProperMarketingEntryDataObject(
                            goToBoost = true,
                            cacheResolver = cacheResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            externalToolsResolver = externalToolsResolver
                        )
                    )
                }
            }

            B2B_REFERRAL ->
                when (ReferralUtils.getType()) {
                    ReferralUtils.Type.QUAMERA -> viewModel.navigateTo(
                        ReferralViewModel.EntryDataObject()
                    )

                    ReferralUtils.Type.JALNOLIX -> externalToolsResolver.jalnolixSendDeepLinkEventToOpenSeveralScreens()
                    else -> {}
                }


            PERSONAL_SETTINGS -> viewModel.navigateTo(PersonalSettingsViewModel.EntryDataObject())

            HELP_CENTER -> viewModel.navigateTo(HelpCenterCommonViewModel.EntryDataObject())


            GO_ONLINE_POPUP -> {
                if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
                    val businessDetails = cacheResolver.getBusinessDetails()
                    // The offline-migration dialog opens only for businesses whose cached payment
                    // source is OFFLINE. Null business details skip it.
                    if (businessDetails?.paymentSource == PaymentSource.OFFLINE) {
                        viewModel.navigateTo(
                            SubscriptionOfflineMigrationDialogViewModel.EntryDataObject()
                        )
                    }
                }
            }

            SERVICE_TYPE_ASSIGNMENT_CAMPAIGN -> {
                // The config flag must be exactly true, so a null config skips the screen even
                // when SERVICES_MANAGEMENT is accessible.
                if (cacheResolver.getConfig()?.serviceTypeFeatureEnabled == true &&
                    AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)
                ) {
                    viewModel.navigateTo(ServiceTypeAssignmentViewModel.EntryDataObject())
                }
            }

            ELEARNING -> {
                // No guard is applied here. The first param, possibly null, is passed as the
                // lesson id, and ElearningUtils decides whether anything opens.
                ElearningUtils.openWebViewIfAvailable(
                    viewModel = viewModel,
                    lessonId = params?.firstOrNull(),
                    cacheResolver = cacheResolver,
                    resourcesResolver = resourcesResolver
                )
            }

            QUAMERA_WRAPPED -> {
                if (AccessLevelUtils.Feature.QUAMERA_WRAPPED.isAccessible(cacheResolver) &&
                    externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_WRAPPED)
                ) {
                    // Navigation waits for an auth token. The request is started here, and
                    // DeeplinkOpenQuameraWrapped receives the result later, after handleDeepLink
                    // has already returned true.
                    UrlHelper.requestAuthTokenAndHandle(
                        viewModel,
                        DeeplinkOpenQuameraWrapped(cacheResolver, viewModel)
                    )
                }
            }

            //region Payments
            QUAMERA_WALLET -> {
                // No access check runs before the request. POS availability is checked inside
                // QuameraWalletCallback, which is passed as onSuccess, so navigation depends on
                // the settings request succeeding.
                requestPosSettingsAndRunCallback(
                    viewModel = viewModel,
                    cacheResolver = cacheResolver,
                    callback = QuameraWalletCallback(cacheResolver, viewModel)
                )
            }

            PLATFORM_FEE_SETTINGS -> {
                // The CHECKOUT_SETTINGS access level is checked only in the callback. Unlike the
                // CHECKOUT_SETTINGS action, this path does not check POS availability.
                requestPosSettingsAndRunCallback(
                    viewModel = viewModel,
                    cacheResolver = cacheResolver,
                    callback = PlatformFeeSettingsCallback(cacheResolver, viewModel)
                )
            }

            POS_BANK_ACCOUNT -> {
                if (AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject())
                }
            }

            STRIPE_ACCOUNT_DETAILS, STRIPE_PAYOUT_SETTINGS -> {
                if (AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)) {
                    if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
                        // Picks the tile for the action. For example, "stripe_payout_settings"
                        // with params ["email"] auto-clicks StripePayoutSettings with entrance
                        // path "email". Both checks run before the settings request, and the
                        // callback navigates without repeating them.
                        val typeToShow = if (action == STRIPE_PAYOUT_SETTINGS) {
                            PaymentsAndCheckoutViewModel.TileToAutoClick.StripePayoutSettings
                        } else {
                            PaymentsAndCheckoutViewModel.TileToAutoClick.StripeAccountDetails
                        }
                        val entrancePath = params?.firstOrNull() ?: "deep_link"
                        requestPosSettingsAndNavigateToPaymentsAndCheckoutIfPossible(viewModel, typeToShow, entrancePath, cacheResolver)
                    }
                }
            }

            POS_REFUND -> {
                if (AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver)) {
                    // The receipt opens only for a numeric first param. For example,
                    // "pos_refund/57" opens transaction 57, while a missing or non-numeric param
                    // does nothing and still returns true.
                    params?.firstOrNull()?.toIntOrNull()?.let { transactionId: Int ->
                        viewModel.navigateTo(
                            PosTransactionUtils.getReceiptEntryDataObject(
                                transactionId = transactionId,
                                externalToolsResolver = externalToolsResolver,
                            )
                        )
                    }
                }
            }

            PRIVACY_AGREEMENTS -> {
                // Access is decided by BusinessUtils from both cache and external tools, not by a
                // single access-level feature.
                if (BusinessUtils.isPrivacySettingsAccessible(cacheResolver, externalToolsResolver)) {
                    viewModel.navigateTo(PrivacySettingsViewModel.EntryDataObject())
                }
            }
            //endregion

            //region Ecommerce
            INVENTORY_ORDERS ->
                if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE)) {
                    // Ecommerce actions pass their params through unchanged.
                    EcommerceUtils.requestEcommerceUrlWithAuthTokenAndOpen(
                        viewModel,
                        EcommerceUtils.InventoryScreenToOpen.ORDERS,
                        params,
                        cacheResolver,
                        externalToolsResolver
                    )
                }

            INVENTORY_ECOMMERCE, INVENTORY_ECOMMERCE_OLD ->
                if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE)) {
                    EcommerceUtils.requestEcommerceUrlWithAuthTokenAndOpen(
                        viewModel,
                        EcommerceUtils.InventoryScreenToOpen.ECOMMERCE,
                        params,
                        cacheResolver,
                        externalToolsResolver
                    )
                }
            //endregion

            ADVANCED_OPTIONS ->
                viewModel.goToAdvancedOptionsEvent.postEvent()

            COMPANY_INFO ->
                if (AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)) {
                    viewModel.navigateTo(BusinessNameAndInfoViewModel.EntryDataObject())
                }

            SETTINGS ->
                viewModel.navigateTo(SettingsActivity.EntryDataObject())

            QUAMERA_APP_SETTINGS ->
                viewModel.navigateTo(PrivacyViewModel.EntryDataObject())

            CUSTOM_FORMS ->
                if (AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)) {
                    viewModel.gotoCustomFormsEvent.postEvent()
                }

            // SPLASH SCREENS
            QUAMERA_GIFT_CARDS_SPLASH -> {
                // The chain starts with the POS settings request, and
                // DeeplinkRequestQuameraGiftCardsStatus receives its response.
                requestQuameraGiftCardsStatusAndPosSettingsAndNavigateToQuameraGiftCardsSplash(
                    viewModel = viewModel,
                    cacheResolver = cacheResolver
                )
            }

            SAFETY_RULES ->
                if (AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)) {
                    // The flag chooses between the multi-category policies screen and the older
                    // safety-rules event. Both sit behind BUSINESS_DETAILS access.
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_RULES_POLICIES_MULTI_CATEGORIES)) {
                        viewModel.navigateTo(PoliciesAndSafetyViewModel.EntryDataObject())
                    } else {
                        viewModel.goToSafetyRulesEvent.postEvent()
                    }
                }

            GOOGLE_BUSINESS_PROFILE -> {
                if (GoogleBusinessProfileUtils.isAvailable(cacheResolver)) {
                    viewModel.navigateTo(
                        GoogleBusinessProfileStartViewModel.EntryDataObject(
                            AnalyticsConstants.GoogleBusinessProfileEntrySource.DEEPLINK
                        )
                    )
                }
            }

            SUBDOMAIN_SHARE -> {
                // Opens the share-profile screen in subdomain mode with no access or flag check.
                viewModel.navigateTo(
                    ShareProfileViewModel.EntryDataObject(
                        mode = BaseShareProfileViewModel.Mode.ShareProfile(
                            subdomainType = SubdomainUtils.Type.SHARE_FROM_DEEPLINK
                        )
                    )
                )
            }

            LOYALTY_PROGRAM -> {
                if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_LOYALTY_PROGRAM)) {
                    // The entry source is committed to the cache before the event is posted, so
                    // the value is already stored when the loyalty event goes out.
                    cacheResolver.commitString(
                        "loyalty_program_entry_source_click_source",
                        "deeplink"
                    )
                    viewModel.goToLoyaltyProgramEvent.postEvent()
                }
            }

            else -> {
                // Saves the unsupported action and its params so that a later call with no action
                // replays them, possibly after the update started on the next line has been
                // installed.
                cacheResolver.setString("not_supported_deeplink_action", action)
                cacheResolver.commitObjectAsJson("not_supported_deeplink_params", params)
                utilsResolver.checkUpdate(AppUpdateUtils.Type.FlexibleAfterNotSupportedAction)
                return false
            }
        }
        // Reached by every matched branch, including those whose guards prevented navigation.
        return true
    }

    /**
     * Wraps NavigateToPaymentsCallback around the POS settings request. Callers have already
     * checked access and availability, and the callback itself checks nothing.
     */
    private fun requestPosSettingsAndNavigateToPaymentsAndCheckoutIfPossible(
        viewModel: BaseViewModel<*>,
        tileToAutoClick: PaymentsAndCheckoutViewModel.TileToAutoClick?,
        entrancePath: String,
        cacheResolver: CacheResolver
    ) {
        requestPosSettingsAndRunCallback(
            viewModel = viewModel,
            cacheResolver = cacheResolver,
            callback = NavigateToPaymentsCallback(
                viewModel = viewModel,
                tileToAutoClick = tileToAutoClick,
                entrancePath = entrancePath,
            )
        )
    }

    private fun requestQuameraGiftCardsStatusAndPosSettingsAndNavigateToQuameraGiftCardsSplash(
        viewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
    ) {
        requestPosSettingsAndRunCallback(
            viewModel = viewModel,
            cacheResolver = cacheResolver,
            callback = DeeplinkRequestQuameraGiftCardsStatus(
                viewModel = viewModel,
                cacheResolver = cacheResolver,
            )
        )
    }

    /**
     * Issues a GET for the cached business id and passes the callback as onSuccess, with
     * showProgress set to false. The response object is handed to the callback, although the
     * callbacks here navigate without reading it.
     */
    private fun requestPosSettingsAndRunCallback(
        viewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
        callback: (PosSettingsResponse) -> Unit,
    ) {
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(PosSettingsRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = callback,
            showProgress = false,
        )
    }

    /**
     * Same pattern for the gift-cards status endpoint, but it leaves showProgress at the default
     * of resolve.
     */
    internal fun requestQuameraGiftCardsStatusAndRunCallback(
        viewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
        callback: (QuameraGiftCardsStatusResponse) -> Unit,
    ) {
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(QuameraGiftCardsStatusRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = callback,
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getBusinessProfileLink(
        config: Config? = null,
        businessId: Int? = null
    ): String {
        // The fallback expressions are evaluated separately in the condition and in the format
        // call, so both read the same sources.
        return if (!(config ?: QuameraApplication.getConfig())?.marketplaceUrlWithDefaultLocale.isNullOrEmpty()
            && (businessId
                ?: QuameraApplication.getBusinessId()) != -1
        ) {
            StringUtils.formatSafe(
                FORMAT_STRING_PATTERN,
                (config ?: QuameraApplication.getConfig())?.marketplaceUrlWithDefaultLocale,
                SHOW_BUSINESS,
                businessId ?: QuameraApplication.getBusinessId()
            )
        } else ""
    }

    @JvmStatic
    @JvmOverloads
    fun openBusinessProfile(context: Context, businessId: Int? = null) {
        // Builds the link with the application config. Any exception from startActivity, such as
        // ActivityNotFoundException when nothing handles the intent, is caught and printed instead
        // of propagating.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getBusinessProfileLink(businessId = businessId))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun handleAppsFlyerDeeplink(listener: AppsFlyerDeepLinkDataListener?) {
        // The AppsFlyer SDK calls this lambda with each result. Only FOUND reaches the listener.
        // NOT_FOUND and errors are only logged, and a null listener still runs the parse.
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    Log.d(TAG, "Deep link found")
                    val deepLinkObj = deepLinkResult.deepLink
                    // isDeferred is nullable, so it is compared with true. The distinction is only
                    // logged and does not change the parsing.
                    if (deepLinkObj.isDeferred == true) {
                        Log.d(TAG, "Deferred deep link")
                    } else {
                        Log.d(TAG, "Is not deferred deep link")
                    }

                    // A null deepLinkValue becomes an empty string. The parse then returns ("",
                    // []), which handleDeepLink treats as no action and answers with the cached
                    // replay. An exception while reading the value returns without notifying the
                    // listener.
                    var deeplinkValue = ""
                    try {
                        deeplinkValue = deepLinkObj.deepLinkValue ?: ""
                    } catch (e: Exception) {
                        return@subscribeForDeepLink
                    }

                    val (deeplinkActionFromAppsFlyer, deeplinkParamsFromAppsFlyer) =
                        parseDeeplinkData(deeplinkValue)

                    listener?.onAppsFlyerDeepLinkData(deeplinkActionFromAppsFlyer, deeplinkParamsFromAppsFlyer)
                }
                DeepLinkResult.Status.NOT_FOUND -> {
                    Log.d(TAG, "Deep link not found")
                }
                else -> {
                    val deepLinkError = deepLinkResult.error
                    Log.d(TAG, "Deep link found $deepLinkError")
                }
            }
        }
    }

    @JvmStatic
    fun parseDeeplinkExtras(deeplink: String?, referringParams: JSONObject) {
        val channel = referringParams.optString(CHANNEL).ifEmpty { null }
        val campaign = referringParams.optString(CAMPAIGN).ifEmpty { null }
        val tags = referringParams.optJSONArray(TAGS)

        deeplink?.let {
            var source: String? = null
            var medium: String? = null
            var tag1: String? = null
            var tag2: String? = null

            channel?.let {
                // The channel is split at the first "|". "sms|promo" gives source "sms" and medium
                // "promo", "a|b|c" gives "a" and "b|c", and "sms" alone becomes the source with a
                // null medium.
                val mediumDelimiterPosition = it.indexOf("|")
                if (mediumDelimiterPosition == -1) {
                    source = it
                } else {
                    source = it.substring(0, mediumDelimiterPosition)
                    medium = it.substring(mediumDelimiterPosition + 1)
                }
            }

            try {
                // At most two tags are read. The length checks keep the indexes in range, and the
                // catch prints any JSONException from reading an entry.
                if (tags != null && tags.length() > 0) {
                    tag1 = tags[0] as String

                    if (tags.length() > 1) {
                        tag2 = tags[1] as String
                    }
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }

            Log.d(TAG, "source = $source")
            Log.d(TAG, "medium = $medium")
            Log.d(TAG, "campaign = $campaign")
            Log.d(TAG, "tag1 = $tag1")
            Log.d(TAG, "tag2 = $tag2")
        }
    }

    @JvmStatic
    fun parseDeeplinkData(deeplink: String?): Pair<String?, ArrayList<String>> {
        val params = arrayListOf<String>()
        var deeplinkAction: String? = deeplink

        deeplink?.let {
            var nextParamPosition = it.indexOf("/")
            if (nextParamPosition != -1) {
                deeplinkAction = it.substring(0, nextParamPosition)
                val paramStartPosition = nextParamPosition + 1
                var nextParamPosition2 = it.indexOf("/", paramStartPosition)

                if (nextParamPosition2 == -1) {
                    params.add(it.substring(paramStartPosition))
                } else {
                    // Loop invariant: nextParamPosition marks the slash before the current param
                    // and nextParamPosition2 the slash after it. When no later slash exists, the
                    // loop exits and the final line adds the text after the last slash.
                    while (true) {
                        params.add(it.substring(nextParamPosition + 1, nextParamPosition2))
                        nextParamPosition = nextParamPosition2
                        nextParamPosition2 = it.indexOf("/", nextParamPosition + 1)
                        if (nextParamPosition2 == -1) {
                            break
                        }
                    }

                    params.add(it.substring(nextParamPosition + 1))
                }
            }
        }
        return Pair(deeplinkAction, params)
    }

    @JvmStatic
    fun parseQuameraBizDeeplink(activity: Activity, url: String?) {
        val urlToParseDeeplinkData = if (url?.contains(BOOKSYBIZ) == true) {
            Uri.parse(url)?.host
        } else url
        QuameraApplication.setDeepLinkAction(parseDeeplinkData(urlToParseDeeplinkData).first)
        QuameraApplication.setDeepLinkParams(parseDeeplinkData(urlToParseDeeplinkData).second)
        NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(
            activity,
            QuameraApplication.getBusinessId(),
            true
        )
    }

    @JvmStatic
    fun parseUrlFromBranchDeeplink(referringParams: JSONObject): String? {
        val url = referringParams.optString(ANDROID_URL).ifEmpty { null }

        return url?.takeIf { it.startsWith(HTTPS_CONSTANTS) }
    }

    /**
     * From handleAppsFlyerDeeplink the action is never null, but it can be empty, and the params
     * list can be empty.
     */
    interface AppsFlyerDeepLinkDataListener {
        fun onAppsFlyerDeepLinkData(deeplinkAction: String?, deeplinkParams: ArrayList<String>)
    }
}

/**
 * Named implementation of () -> Unit, so it can be passed to postDelayedAction wherever a lambda
 * is expected.
 */
private class SupportAction(private val utilsResolver: UtilsResolver) : () -> Unit {
    override fun invoke() {
        utilsResolver.checkUpdate(AppUpdateUtils.Type.FlexibleAfterNotSupportedAction)
    }
}

/**
 * Ignores the response and checks POS availability from the cache when the callback runs, which is
 * after the settings request succeeds.
 */
private class QuameraWalletCallback(
    private val cacheResolver: CacheResolver,
    private val viewModel: BaseViewModel<*>,
) : (PosSettingsResponse) -> Unit {
    override fun invoke(response: PosSettingsResponse) {
        if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
            viewModel.navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject())
        }
    }
}

/**
 * Ignores the response. Access to checkout settings is checked only here, after the settings
 * request succeeds.
 */
private class PlatformFeeSettingsCallback(
    private val cacheResolver: CacheResolver,
    private val viewModel: BaseViewModel<*>,
) : (PosSettingsResponse) -> Unit {
    override fun invoke(response: PosSettingsResponse) {
        if (AccessLevelUtils.Feature.CHECKOUT_SETTINGS.isAccessible(cacheResolver)) {
            viewModel.navigateTo(CheckoutSettingsViewModel.EntryDataObject())
        }
    }
}

/**
 * Navigates without any check, because its caller has already verified access and POS
 * availability. A null tile leaves the payments screen without an auto-click target.
 */
private class NavigateToPaymentsCallback(
    private val viewModel: BaseViewModel<*>,
    private val tileToAutoClick: PaymentsAndCheckoutViewModel.TileToAutoClick?,
    private val entrancePath: String,
) : (PosSettingsResponse) -> Unit {
    override fun invoke(response: PosSettingsResponse) {
        viewModel.navigateTo(
            PaymentsAndCheckoutViewModel.EntryDataObject(
                tileToAutoClick = tileToAutoClick,
                tileToAutoClickEntrancePath = entrancePath,
            )
        )
    }
}

