/*
 * Turns the app's analytics calls into outgoing events. Each AnalyticsResolver method builds a
 * property map or a set of Segment Traits. It fills that map from its arguments and from business,
 * account and session data read through AnalyticsUtils, EventUtils and QuameraApplication. It then
 * passes the map to EventHelper.sendEvent with the destinations that should receive it, or to
 * EventHelper.sendNewSegmentEvent for the typed Segment events. Many onboarding and account
 * methods also identify the user in Segment through segmentIdentify, usually just before sending
 * their event. Most methods read the Application stored by setContext, so setContext must run
 * before them.
 */
package net.quamera.business.utils.analytics

import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceResponse
import android.app.Application
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Options
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.utils.NetworkUtils
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.SegmentHelper
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.utils.analytics.AnalyticsConstants.Event
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.FastPayoutsAnalyticsExtraParams
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.common.base.utils.letNotEmpty
import android.app.Activity
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import java.util.EnumMap
import java.util.LinkedHashMap
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.SupportHelper
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.business.lib.data.business.Agreement
import net.quamera.common.base.utils.StringUtils
import android.os.Build
import java.util.Calendar
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.walkthrough.WalkthroughStepType
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.tablet.webviewinterface.analytics.AnalyticsDispatchInputData
import net.quamera.business.utils.analytics.features.businessmaintab.AppointmentsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.BusinessMainTabScreenName
import net.quamera.business.utils.analytics.features.businessmaintab.CheckoutBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ClientCardsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.MarketingBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventAction
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsScreenName
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer
import net.quamera.business.utils.analytics.firebase.FirebaseScreenNameContainer
import net.quamera.common.base.utils.safeLet
import java.util.Locale
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositSplashApplyPeriod
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.utils.analytics.features.copilot.CopilotEventAction
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.analytics.features.copilot.CopilotScreenName

/**
 * A singleton object, so every caller shares the one stored context and the same report methods.
 * It extends BasicRealAnalyticsResolver and implements AnalyticsResolver, and the overrides below
 * satisfy those two contracts. The few methods without override are extra entry points that
 * callers reach on the object directly.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {
    /**
     * Set by setContext and read by almost every report. Because it is lateinit, reading it before
     * setContext has run throws UninitializedPropertyAccessException. That affects any send that
     * passes context and the firebaseAnalytics getter.
     */
    private lateinit var context: Application

    @JvmStatic
    fun setContext(application: Application) {
        context = application
    }

    /**
     * For callers written against an instance; the object itself is the only one.
     */
    @JvmStatic
    fun getInstance(): RealAnalyticsResolver = this

    /**
     * Looked up through FirebaseAnalytics.getInstance on every read instead of being cached in a
     * field. It therefore always reflects the current context, and like the rest it needs
     * setContext to have run first.
     */
    val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(context)

    // Segment options with the AppsFlyer integration turned off
    private val noAppsFlyerOptions: Options
        get() =
            AnalyticsUtils.createBasicSegmentOptions().apply {
                // The getter builds a fresh Options object on every read from the basic Segment
                // options and switches only the AppsFlyer integration off. Events that pass these
                // options skip that integration, while events passing null options or the basic
                // options keep their settings.
                setIntegration("AppsFlyer", false)
            }

    /**
     * Computed on each read by EventUtils.getSegmentBusinessId with a null second argument;
     * nothing is stored in this object.
     */
    override val oldSegmentBusinessId: String?
        get() = EventUtils.getSegmentBusinessId(context, null)

    override fun oldSegmentIdentify(eventName: String) {
        // Traits start from the basic Segment traits, which carry the given event name. The common
        // business details of the currently loaded business are then added before the identify
        // call.
        val traits = AnalyticsUtils.createBasicSegmentTraits(eventName)
        AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(
            properties = traits,
            businessDetails = AnalyticsUtils.getBusinessDetails()
        )

        // Goes through segmentIdentify, so the identify uses EventUtils.ownerId as the user id and
        // the basic Segment options, like every other identify in this object.
        segmentIdentify(traits)
    }

    override fun reportSignInStarted() {
        // Sign-in start carries no properties and no options and is sent to FIREBASE only.
        // reportSingUpStarted below has the same empty shape under the sign-up event.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_SIGN_IN,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSingUpStarted() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_SIGN_UP,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Logout, login and password reset all share the LOGIN_LOGOUT_ACTION event and are told apart
     * by screen_name. This method uses logout_modal, and eventAction is passed through unchanged.
     */
    override fun reportLogout(eventAction: String, logoutReason: String?) {
        val properties = mutableMapOf<String, Any?>()
        properties["screen_name"] = "logout_modal"
        properties["event_action"] = eventAction
        // event_reason and login_method travel together inside this let block. With a null
        // logoutReason neither key is written, so the login method is reported only for logouts
        // that come with a reason.
        logoutReason?.let {
            properties["event_reason"] = it
            // The stored login_method string is converted into a LoginMethod through
            // LoginMethod.toLoginMethod, and AnalyticsUtils then maps that to the value placed in
            // the map. The conversion happens here, inside the reason branch, and nowhere else in
            // this method.
            val loginMethodValue = AnalyticsUtils.getLoginMethodValue(
                loginMethod = LoginMethod.toLoginMethod(QuameraApplication.getString("login_method"))
            )
            properties["login_method"] = loginMethodValue
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.LOGIN_LOGOUT_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Login uses the login_email screen name. event_reason is added only for a non-null
     * loginReason, and unlike logout no login_method is attached.
     */
    override fun reportLogin(eventAction: String, loginReason: String?) {
        val properties = mutableMapOf<String, Any?>()
        properties["screen_name"] = "login_email"
        properties["event_action"] = eventAction
        loginReason?.let {
            properties["event_reason"] = it
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.LOGIN_LOGOUT_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Password reset sends only screen_name password_reset and the action text. No business, owner
     * or user identifiers are added, unlike most of the events below.
     */
    override fun reportPasswordReset(eventAction: String) {
        val properties = mutableMapOf<String, Any?>()
        properties["screen_name"] = "password_reset"
        properties["event_action"] = eventAction

        EventHelper.sendEvent(
            AnalyticsConstants.Event.LOGIN_LOGOUT_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Only account info from putAccountInfoToProperties is attached. The map accepted and opening
     * hours events reuse exactly this shape and differ only in the event constant.
     */
    override fun reportOnBoardingLocationChosen() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putAccountInfoToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_LOCATION_CHOSEN,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingMapAccepted() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putAccountInfoToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_MAP_ACCEPTED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Reports the outcome of editing the location pin. The default and adjusted locations arrive
     * as preformatted strings, and the move count is whatever the caller counted.
     */
    override fun reportOnBoardingEditLocationPin(
        isLocationAdjusted: Boolean,
        locationDefault: String,
        locationAdjusted: String,
        locationMapMoves: Int
    ) {
        val properties = mutableMapOf<String, Any?>()
        // Unlike the account-info events above, this one starts from the business, owner and
        // logged-in user id triple.
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        // The phone and owner email are read inside run from the same BusinessDetails object. When
        // no business details are loaded, both are skipped and the event is still sent.
        AnalyticsUtils.getBusinessDetails()?.run {
            AnalyticsUtils.putBusinessOwnerPhoneToProperties(properties, getPhoneWithPrefix())
            AnalyticsUtils.putBusinessEmailToProperties(properties, ownerEmail)
        }

        // The four pin fields are written unconditionally after the details block, so they are
        // present even when business details are missing.
        properties["is_location_adjusted"] = isLocationAdjusted
        properties["location_default"] = locationDefault
        properties["location_adjusted"] = locationAdjusted
        properties["location_map_moves"] = locationMapMoves

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_EDIT_LOCATION_PIN,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingOpeningHoursAdded() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putAccountInfoToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_OPENING_HOURS_ADDED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Adds the business details block on top of account info. reportOnBoardingCompleted below
     * builds exactly the same map under its own event.
     */
    override fun reportOnBoardingServicesAdded() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putAccountInfoToProperties(properties)
        AnalyticsUtils.putBusinessDetailsToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_SERVICES_ADDED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingCompleted() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putAccountInfoToProperties(properties)
        AnalyticsUtils.putBusinessDetailsToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_COMPLETED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportPrivacyDetails() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.PRIVACY_DETAILS,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * One method serves two events. fromPopUp chooses the event constant, and accepted chooses the
     * answer text, so both events carry identical property keys.
     */
    override fun reportMaxLeadTimeWarning(fromPopUp: Boolean, accepted: Boolean) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        // accepted true gives the answer accept; false gives keep_short. Those are the only two
        // values this key can take.
        val answer = if (accepted) "accept" else "keep_short"
        properties["answer"] = answer

        val event = if (fromPopUp) {
            AnalyticsConstants.Event.LEAD_TIME_WARNING_POP_UP
        } else {
            AnalyticsConstants.Event.LEAD_TIME_WARNING
        }
        EventHelper.sendEvent(
            event,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Hint-shown events such as this one and reportLeadTimeHintShown carry only the business,
     * owner and logged-in user id triple.
     */
    override fun reportConfirmationModeHintShown() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.CONFIRMATION_INFO_SHOWN,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportLeadTimeHintShown() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.LEAD_TIME_INFO_SHOWN,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * The three lead-time change methods share putTranslatedTimeIntervalToProperties, so their
     * maps have the same keys and only the event constant tells them apart. Either interval may be
     * null, and how nulls are rendered is left to that helper.
     */
    override fun reportMinLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putTranslatedTimeIntervalToProperties(properties, oldValue, newValue)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BOOK_IN_ADVANCE_CHANGE,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportMaxLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putTranslatedTimeIntervalToProperties(properties, oldValue, newValue)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.MAX_LEAD_CHANGE,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportRescheduleTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putTranslatedTimeIntervalToProperties(properties, oldValue, newValue)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.RESCHEDULE_CHANGE,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Cover photo changed and cover photo added carry the same id triple and differ only by event
     * constant.
     */
    override fun reportCoverPhotoChanged() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.COVER_PHOTO_CHANGED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportCoverPhotoAdded() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.COVER_PHOTO_ADDED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportNoConnectionScreen(
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    ) {
        val properties = mutableMapOf<String, Any?>()
        // The id triple is written first and the connection details second. If the connection
        // helper writes an id key, its value replaces the earlier one.
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        // All three system managers and the GSM type may be null; putConnectionProperties decides
        // what each one contributes. The internal error code is passed through to it as well.
        AnalyticsUtils.putConnectionProperties(
            properties,
            noInternet,
            connectivityManager,
            telephonyManager,
            wifiManager,
            gsmType,
            internalErrorCode
        )

        EventHelper.sendEvent(
            AnalyticsConstants.Event.NO_CONNECTION_SCREEN_SHOWN,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Builds the same payload as reportNoConnectionScreen, from the same arguments, but sends it
     * under NO_CONNECTION_RETRY.
     */
    override fun reportNoConnectionRetry(
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    ) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putConnectionProperties(
            properties,
            noInternet,
            connectivityManager,
            telephonyManager,
            wifiManager,
            gsmType,
            internalErrorCode
        )

        EventHelper.sendEvent(
            AnalyticsConstants.Event.NO_CONNECTION_RETRY,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOfflineModeStarted(noInternet: Boolean) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        // The key keeps its capitalised spelling No_Internet, unlike the snake_case keys used by
        // most events here. Anything matching on the key name must use this exact form.
        properties["No_Internet"] = noInternet

        EventHelper.sendEvent(
            AnalyticsConstants.Event.OFFLINE_MODE_STARTED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * success and attempts are written as the raw values given by the caller.
     * reportAlternateConfigDownload below sends the same two keys under its own event.
     */
    override fun reportConfigDownload(success: Boolean, attempts: Int) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["success"] = success
        properties["attempts"] = attempts
        EventHelper.sendEvent(AnalyticsConstants.Event.CONFIG_DOWNLOAD, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportAlternateConfigDownload(success: Boolean, attempts: Int) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["success"] = success
        properties["attempts"] = attempts
        EventHelper.sendEvent(AnalyticsConstants.Event.ALTERNATE_CONFIG_DOWNLOAD, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Only the id triple is attached to mark that a cached config was used. There are no success
     * or attempt counts, unlike the download events.
     */
    override fun reportConfigFromCacheUsed() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        EventHelper.sendEvent(AnalyticsConstants.Event.CONFIG_FROM_CACHE_USED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Single success flag plus the id triple. This method does not record status codes;
     * reportErrorResponse handles those.
     */
    override fun reportAPIResponse(success: Boolean) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["success"] = success
        EventHelper.sendEvent(AnalyticsConstants.Event.API_RESPONSE, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportStaffMembersEnter() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        EventHelper.sendEvent(AnalyticsConstants.Event.STAFF_MEMBERS_ENTER, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportStaffMemberAdded(id: Int?, name: String?) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        // The id and name pass through putPropertyIdAndPropertyNameToProperties. Staff member
        // added and service added share that helper, so both use the same key names.
        AnalyticsUtils.putPropertyIdAndPropertyNameToProperties(properties, id, name)
        EventHelper.sendEvent(AnalyticsConstants.Event.STAFF_MEMBER_ADDED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportServicesEnter() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        EventHelper.sendEvent(AnalyticsConstants.Event.SERVICES_ENTER, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportServiceAdded(id: Int?, name: String?, price: String?) {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putPropertyIdAndPropertyNameToProperties(properties, id, name)
        // Price is the caller's string, added only when non-null. An empty string is still sent,
        // because there is no emptiness check here.
        price?.let {
            properties["Price"] = it
        }
        EventHelper.sendEvent(AnalyticsConstants.Event.SERVICE_ADDED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportOnboardingReferralCode(referralCode: String?, referralCodeStatus: String?, email: String?) {
        val properties = mutableMapOf<String, Any?>()
        // Each of the three values needs to be non-null and non-empty to be added. With all three
        // missing, the event still goes out with an empty map.
        referralCode?.takeIf { it.isNotEmpty() }?.let {
            properties["referral_code"] = it
        }
        referralCodeStatus?.takeIf { it.isNotEmpty() }?.let {
            properties["referral_code_status"] = it
        }
        email?.takeIf { it.isNotEmpty() }?.let {
            properties["email"] = it
        }
        EventHelper.sendEvent(AnalyticsConstants.Event.ONBOARDING_REFERRAL_CODE, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportErrorResponse(
        requestUrl: String?,
        requestMethod: String?,
        requestTime: Int?,
        statusCode: Int?,
        errorMessage: String?
    ) {
        val properties = mutableMapOf<String, Any?>()
        requestUrl?.let {
            // The URL is cut by trimPropertyValueToMax100Signs before storing, as is the error
            // message below. The method and the numbers are stored as given.
            properties["Request_Url"] = EventUtils.trimPropertyValueToMax100Signs(it)
        }
        requestMethod?.let {
            properties["Request_Method"] = it
        }
        requestTime?.let {
            // Request_Time and Status_Code need a value above zero. A statusCode of 404 is kept,
            // while 0 or -1 leaves the key out, and the same applies to the request time.
            if (it > 0) {
                properties["Request_Time"] = it
            }
        }
        statusCode?.let {
            if (it > 0) {
                properties["Status_Code"] = it
            }
        }
        errorMessage?.let {
            properties["Error_Message"] = EventUtils.trimPropertyValueToMax100Signs(it)
        }
        // Country_Code comes from QuameraApplication.getApiCountry, and Deployment_Level is the
        // fixed text live. Both are written on every call, whatever the other inputs were.
        properties["Country_Code"] = QuameraApplication.getApiCountry()
        properties["Deployment_Level"] = "live"
        EventHelper.sendEvent(AnalyticsConstants.Event.REQUEST_ERROR, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    /**
     * The backend registration start goes to four destinations with one shared map: FIREBASE,
     * BRANCH, APPSFLYER and FACEBOOK.
     */
    override fun reportBusinessRegistrationStartedBackend(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        // Owner email and business name come from the businessDetails argument, not from the
        // currently loaded details.
        AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, businessDetails)
        EventHelper.sendEvent(
            AnalyticsConstants.Event.BUSINESS_REGISTRATION_STARTED_BACKEND, context, properties, null, listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.FACEBOOK
            )
        )
    }

    override fun reportBusinessRegistrationCompleted() {
        // The general map is filled with owner, location, category, category list and poll answers
        // first, and only then copied for AppsFlyer. Both maps therefore share those fields.
        val properties = AnalyticsUtils.createBasicEventProperties()
        // With no business details loaded, email, name and location are skipped. The category and
        // poll data below are still added.
        AnalyticsUtils.getBusinessDetails()?.let {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, it)
            AnalyticsUtils.putLocationPropertyToProperties(properties, it.location)
        }
        AnalyticsUtils.putBusinessPrimaryCategoryToProperties(properties)
        AnalyticsUtils.putCategoriesNameListToProperties(properties)
        AnalyticsUtils.putRegistrationPollsAnswersToProperties(properties)

        // AppsFlyer gets its own copy with a differently formatted marketing score
        val propertiesForAppsFlyer = properties.toMutableMap()
        // The copy is made before either marketing score is written, so each map receives exactly
        // one score format. Moving the copy below putMarketingScoreToProperties would carry the
        // general format into the AppsFlyer map as well.
        AnalyticsUtils.putMarketingScoreToPropertiesForAppsFlyer(propertiesForAppsFlyer)
        AnalyticsUtils.putMarketingScoreToProperties(properties)

        // The extra event is suppressed only when the primary category's internal name is exactly
        // Other. Null business details also pass the check, because null is not equal to Other.
        if (AnalyticsUtils.getBusinessDetails()?.primaryCategoryInternalName != "Other") {
            val eventName = AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED_WITHOUT_OTHER_CATEGORY
            // Each extra event is split into two calls. BRANCH and FACEBOOK receive the general
            // map, and APPSFLYER receives the copy with its own marketing score format.
            EventHelper.sendEvent(eventName, context, properties, null, listOf(EventDestinationType.BRANCH, EventDestinationType.FACEBOOK))
            EventHelper.sendEvent(eventName, context, propertiesForAppsFlyer, null, listOf(EventDestinationType.APPSFLYER))
        }

        // A category-specific event name is used only when AnalyticsUtils returns one for the
        // current category. A single call can therefore emit up to three different event names.
        AnalyticsUtils.getRegistrationCompletedEventNameForCategory()?.let {
            EventHelper.sendEvent(it, context, properties, null, listOf(EventDestinationType.BRANCH, EventDestinationType.FACEBOOK))
            EventHelper.sendEvent(it, context, propertiesForAppsFlyer, null, listOf(EventDestinationType.APPSFLYER))
        }

        // The main completion event goes to FIREBASE, BRANCH, FACEBOOK and SEGMENT with the
        // general map. The next call sends it to APPSFLYER alone with the copy.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED, context, properties, null, listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.BRANCH,
                EventDestinationType.FACEBOOK,
                EventDestinationType.SEGMENT
            )
        )
        EventHelper.sendEvent(AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED, context, propertiesForAppsFlyer, null, listOf(EventDestinationType.APPSFLYER))

    }

    override fun reportBusinessAppOpened() {
        val properties = AnalyticsUtils.createBasicEventProperties()
        // Only the owner email of the currently loaded business is attached. Without loaded
        // details a null is handed to the email helper.
        AnalyticsUtils.putBusinessEmailToProperties(properties, AnalyticsUtils.getBusinessDetails()?.ownerEmail)
        EventHelper.sendEvent(AnalyticsConstants.Event.BUSINESS_APP_OPENED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportPreOnBoardingReferralInvited() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.PRE_ONBOARDING_REFERRAL_INVITED,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingOtherSignInMethod(method: String) {
        // The chosen sign-in method string is the sole property. No identifiers or account info
        // are added.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_OTHER_SIGN_IN_METHOD,
            context,
            mutableMapOf(
                "sign_in_method_selected" to method
            ),
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Pulls owner and business fields out of onboarding data. Any null link in the chain yields
     * null for that field, and the shared internal method decides how each null is handled.
     */
    override fun reportBusinessInfoUpdated(onBoardingData: OnBoardingData?) {
        val ownerEmail = onBoardingData?.account?.email
        val ownerFullName = onBoardingData?.account?.name
        val phoneWithPrefix = onBoardingData?.businessDetailsBuilder?.phone
        val location = onBoardingData?.businessDetailsBuilder?.location
        val businessName = onBoardingData?.businessDetailsBuilder?.name

        reportBusinessInfoUpdatedInternal(
            ownerEmail = ownerEmail,
            ownerName = ownerFullName,
            ownerPhone = phoneWithPrefix,
            location = location,
            businessName = businessName
        )
    }

    /**
     * Maps saved BusinessDetails onto the same parameters, using getPhoneWithPrefix for the phone,
     * so both overloads produce one key set.
     */
    override fun reportBusinessInfoUpdated(businessDetails: BusinessDetails?) {
        val ownerEmail = businessDetails?.ownerEmail
        val ownerFullName = businessDetails?.ownerFullName
        val phoneWithPrefix = businessDetails?.getPhoneWithPrefix()
        val location = businessDetails?.location
        val businessName = businessDetails?.name
        reportBusinessInfoUpdatedInternal(
            ownerEmail = ownerEmail,
            ownerName = ownerFullName,
            ownerPhone = phoneWithPrefix,
            location = location,
            businessName = businessName
        )
    }

    /**
     * Shared by both reportBusinessInfoUpdated overloads. Each field goes through its own
     * AnalyticsUtils helper, then the event goes to FIREBASE.
     */
    private fun reportBusinessInfoUpdatedInternal(
        ownerEmail: String?,
        ownerName: String?,
        ownerPhone: String?,
        location: Location?,
        businessName: String?
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putBusinessNameToProperties(properties, businessName)
        AnalyticsUtils.putBusinessEmailToProperties(properties, ownerEmail)
        AnalyticsUtils.putBusinessOwnerNameToProperties(properties, ownerName)
        AnalyticsUtils.putBusinessOwnerPhoneToProperties(properties, ownerPhone)
        AnalyticsUtils.putLocationPropertyToProperties(properties, location)
        // address is written as a plain key in addition to whatever
        // putLocationPropertyToProperties stores for the location. It is added only when the
        // location and its address are non-null.
        location?.address?.let {
            properties["address"] = it
        }
        EventHelper.sendEvent(AnalyticsConstants.Event.BUSINESS_INFO_UPDATED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    /**
     * [AnalyticsResolver] interface implementation
     */

    override fun reportBusinessCategoriesUpdated() {
        // apply runs the helpers with the new map as receiver, so this inside the block refers to
        // the map being filled. The order of the four helpers matters only if two of them write
        // the same key.
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(this,
                    AnalyticsUtils.getBusinessDetails())
            AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(this)
            AnalyticsUtils.putCategoriesNameListToProperties(this)
            AnalyticsUtils.putBusinessPrimaryCategoryToProperties(this)
        }
        EventHelper.sendEvent(Event.BUSINESS_CATEGORIES_UPDATED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report a business booking action.
     *
     * @param appointmentId ID of appointment
     */
    override fun reportBusinessBookingAction(eventAction: String,
                                             screenName: String,
                                             transactionId: Int?,
                                             appointmentId: Int?,
                                             totalValue: Double?,
                                             customerDetailed: CustomerDetailed?,
                                             isManualUser: Boolean,
                                             depositAvailable: Boolean?,
                                             requireDeposit: Boolean?,
                                             depositAmount: Double?,
                                             paymentInputAttempt: Boolean?,
                                             paymentMethod: String?,
                                             transactionStatusType: PosTransactionStatusType?,
                                             isRetry: Boolean?) {
        // Inside apply, put writes straight into the basic properties. Event action and screen
        // name come first and the derived customer fields follow.
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            put("event_action", eventAction)
            put("screen_name", screenName)
            // Customer, transaction and POS user ids all pass through EventUtils.getIdWithPrefix,
            // even when the id is null, and whatever it returns is stored.
            put("customer_id",
                    EventUtils.getIdWithPrefix(customerDetailed?.businessCustomer?.id))
            put("transaction_id",
                    EventUtils.getIdWithPrefix(transactionId))
            // trusted_client falls back to false when there is no customer, no merged data or no
            // trusted flag, so it is present on every booking action.
            put("trusted_client", customerDetailed?.customerMergedData?.trusted ?: false)
            put("user_pos_id", EventUtils.getIdWithPrefix(customerDetailed?.businessCustomer?.user))
            // A customer profile wins and gives quamera_user. A manual user without a profile
            // gives non-quamera_user. Otherwise the key is written with a null value.
            put("customer_type",
                    when {
                        customerDetailed?.customerProfile != null -> "quamera_user"
                        isManualUser -> "non-quamera_user"
                        else -> null
                    })
            putIfNotNull("deposit_toggle", depositAvailable)
            putIfNotNull("require_deposit", requireDeposit)
            putIfNotNull("deposit_amount", depositAmount)
            putIfNotNull("payment_input_attempt", paymentInputAttempt)
            putIfNotNull("is_retry", isRetry)
            // ba_value is the total converted with Double.toString, so 25.0 becomes the text 25.0.
            // A null total reaches putIfNotEmpty as null.
            putIfNotEmpty("ba_value", totalValue?.toString())
            putIfNotEmpty("payment_method", paymentMethod)
            putIfNotEmpty("result_screen", transactionStatusType?.toString())
            // The appointment id goes through AnalyticsUtils.putAppointmentId rather than the
            // getIdWithPrefix pattern used for the other ids above.
            AnalyticsUtils.putAppointmentId(this, appointmentId)
        }

        EventHelper.sendEvent(Event.BUSINESS_BOOKING_ACTION, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    override fun reportBusinessRegistrationCategorySelected() {
        // Owner email and business name come from the loaded details. The primary category is
        // followed by the full category list, and the event goes to FIREBASE only.
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(this,
                    AnalyticsUtils.getBusinessDetails())
            AnalyticsUtils.putBusinessPrimaryCategoryToProperties(this)
            AnalyticsUtils.putCategoriesNameListToProperties(this)
        }
        EventHelper.sendEvent(Event.BUSINESS_REGISTRATION_CATEGORY_SELECTED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report contacts permission result and whether permission was granted or rejected.
     *
     * @param isPermissionGranted true if permission was granted
     */
    override fun reportAccessToAddressBookGrantedDenied(isPermissionGranted: Boolean) {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            put("permission_granted", isPermissionGranted)
        }
        EventHelper.sendEvent(Event.ACCESS_TO_ADDRESS_BOOK_GRANTED_DENIED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report the start of invite processing, including event action,
     * import source, and page source from which processing began.
     *
     * @param pageSource page from which processing has started
     * @param importSource source of the imported contacts
     */
    override fun reportInviteProcessingStarted(pageSource: String, importSource: String) {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            // event_action is fixed to import_and_invite whatever the page or import source. The
            // two source strings are stored as passed.
            put("event_action", "import_and_invite")
            put("import_source", importSource)
            put("page_source", pageSource)
        }
        EventHelper.sendEvent(Event.INVITE_PROCESSING_STARTED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report an expired session token with the last six characters of the access token.
     */
    override fun reportExpiredSessionToken() {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            // Only a stored token longer than six characters is reported, and then only its last
            // six characters. For a 10-character token the substring starts at index 4. A missing
            // token or one of six characters or fewer leaves access_token out, and the event is
            // still sent.
            QuameraApplication.getAccessToken()?.let { token ->
                when {
                    token.length > 6 -> {
                        val lastChars = token.substring(token.length - 6)
                        put("access_token", lastChars)
                    }
                }
            }
        }
        EventHelper.sendEvent(Event.EXPIRED_SESSION_TOKEN, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    override fun reportOnBoardingAboutYou(onBoardingData: OnBoardingData?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // owner_name is added for any non-null name, even an empty one. Business name, phone
            // and email also need non-empty text.
            onBoardingData?.account?.name?.let { ownerName -> put("owner_name", ownerName) }
            onBoardingData?.businessDetailsBuilder?.name?.let { businessName ->
                when {
                    businessName.isNotEmpty() -> put("business_name", businessName)
                }
            }
            onBoardingData?.businessDetailsBuilder?.phone?.let { businessPhone ->
                when {
                    businessPhone.isNotEmpty() -> {
                        // Besides the event property, the phone is set as a Firebase user property
                        // on the same instance. It then stays on the user for later Firebase
                        // events.
                        firebaseAnalytics.setUserProperty("business_phone",
                                businessPhone)
                        put("business_phone", businessPhone)
                    }
                }
            }
            onBoardingData?.account?.email?.let { email ->
                when {
                    email.isNotEmpty() -> put("email", email)
                }
            }
        }
        EventHelper.sendEvent(Event.ONBOARDING_ABOUT_YOU, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }
    /**
     * Report how many trial days left.
     *
     * @param expireDaysNumber number of trial days left
     */
    override fun reportSubscriptionsTrialWillExpireShown(expireDaysNumber: Int?) {
        val eventProperties = hashMapOf<String, Any?>().apply {
            // A null day count leaves day_on_screen out, and the event is sent with an empty map.
            expireDaysNumber?.let { daysNumber -> put("day_on_screen", daysNumber) }
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_TRIAL_WILL_EXPIRE_SHOWN, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report expired trial event.
     */
    override fun reportSubscriptionsTrialHasExpiredShown() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_TRIAL_HAS_EXPIRED_SHOWN, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report open subscription web view.
     */
    override fun reportSubscriptionWebViewOpened() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_WEB_VIEW_OPENED, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report subscription offer displayed event.
     */
    override fun reportSubscriptionOfferDisplayed() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_DISPLAYED, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report choose plan clicked event.
     *
     * @param plansList a list of available subscription plans
     */
    override fun reportSubscriptionChoosePlanClicked(plansList: List<String>?) {
        val eventProperties = hashMapOf<String, Any?>().apply {
            plansList?.let {
                // The list is rendered with List.toString and then trimmed. listOf of monthly and
                // yearly becomes the text [monthly, yearly].
                put("available_plans", EventUtils.trimPropertyValueToMax100Signs(it.toString()))
            }
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_CHOOSE_PLAN_CLICKED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report subscription plan chosen event.
     *
     * @param chosenSubscriptionPlan selected plan to subscribe
     */
    override fun reportSubscriptionPlanChosen(chosenSubscriptionPlan: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // Plan handling is left to putChosenSubscriptionPlanToProperties. The
            // subscribe-clicked and details-displayed events use the same helper, so all three
            // share the plan key format.
            AnalyticsUtils.putChosenSubscriptionPlanToProperties(this, chosenSubscriptionPlan)
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_PLAN_CHOSEN, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report clicking "Subscribe now" button in subscriptions menu.
     *
     * @param chosenSubscriptionPlan selected plan to subscribe
     */
    override fun reportSubscriptionOfferSubscribeClicked(chosenSubscriptionPlan: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putChosenSubscriptionPlanToProperties(this, chosenSubscriptionPlan)
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_SUBSCRIBE_CLICKED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report successful subscription.
     */
    override fun reportSubscriptionOfferSubscribeSuccess() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_SUBSCRIBE_SUCCESS, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report an error during the subscription process.
     *
     * @param errorCode    error code
     * @param errorMessage error description
     */
    override fun reportSubscriptionOfferSubscribeFailed(errorCode: Int?, errorMessage: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // Both parts are required and are joined with a dash before trimming. Code 402 with
            // message Card declined gives 402-Card declined. If either part is null, the event
            // goes out without Error_Message.
            if (errorCode != null && errorMessage != null) {
                put("Error_Message",
                        EventUtils.trimPropertyValueToMax100Signs("$errorCode-$errorMessage"))
            }
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_SUBSCRIBE_FAILED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report subscription details displayed event.
     *
     * @param chosenSubscriptionPlan selected plan to subscribe
     */
    override fun reportSubscriptionDetailsDisplayed(chosenSubscriptionPlan: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putChosenSubscriptionPlanToProperties(this, chosenSubscriptionPlan)
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_DETAILS_DISPLAYED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report Back to Quamera Card Reader event.
     */
    override fun reportBCRBackToQuameraCardReader() {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // Uses the one-argument overload of putBusinessEmailToProperties. Many other methods
            // pass an email value explicitly.
            AnalyticsUtils.putBusinessEmailToProperties(this)
        }
        EventHelper.sendEvent(Event.BCR_BACK_TO_QUAMERA_CARD_READER, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report Update Information event while being in Pending state.
     */
    override fun reportBCRUpdateInformationWhenPending() {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putBusinessEmailToProperties(this)
        }
        EventHelper.sendEvent(Event.BCR_UPDATE_INFORMATION_WHEN_PENDING, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report Update Information event while being in Not Verified state.
     */
    override fun reportBCRUpdateInformationWhenNotVerified() {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putBusinessEmailToProperties(this)
        }
        EventHelper.sendEvent(Event.BCR_UPDATE_INFORMATION_WHEN_NOT_VERIFIED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * The BCR info events here, How it works, Learn more, Contact us and the agreement, share one
     * shape: the one-argument email helper and FIREBASE only.
     */
    override fun reportBCRHowItWorks() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_HOW_IT_WORKS,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBCRLearnMore() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_LEARN_MORE,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBCRContactUs() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_CONTACT_US,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBCRConnectedAccountAgreement() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_CONNECTED_ACCOUNT_AGREEMENT,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBSCComboServiceAction(
        eventAction: String,
        screenName: String,
        comboParams: Triple<String, String, Boolean>?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction

        // screen_name is skipped when empty via letNotEmpty, while event_action is written
        // unconditionally.
        screenName.letNotEmpty { properties["screen_name"] = it }
        // The Triple positions map in order to booking_type, service_pricing and
        // allow_book_online. A null Triple leaves all three keys out together.
        comboParams?.let {
            properties["booking_type"] = it.first
            properties["service_pricing"] = it.second
            properties["allow_book_online"] = it.third
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BSC_COMBO_SERVICE_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBizSettingsAction(
        screenName: BizSettingsScreenName,
        eventAction: BizSettingsEventAction,
        categoryName: BizSettingsCategoryName?,
        searchText: String?,
        forceStripePba: Boolean,
        stripeAccount: StripeAccountResponse?,
        isDepositSetup: Boolean?,
        isCancellationFeeSetUp: Boolean?,
        kycBannerShown: Boolean?
    ) {
        // Base keys for screen and action come from createFirebaseEventProperties with the two
        // typed containers. Every optional field below is layered on top of that map.
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
        )

        categoryName?.let {
            // The category is stored by its value field, not by enum name.
            properties["category_name"] = it.value
        }
        // The search text is trimmed first and then passed to putIfNotEmpty; a null search text is
        // handed to the trim helper as is.
        properties.putIfNotEmpty("search_text", EventUtils.trimPropertyValueToMax100Signs(searchText))
        stripeAccount?.let {
            // kyc-style status text for the Stripe account comes from getStripeAnalyticStatus.
            // Splash screen and business payments events use the same helper.
            properties["status"] = AnalyticsUtils.getStripeAnalyticStatus(it)
        }
        // payment_provider is considered only for NEXT_CLICKED on PAYMENTS_CHECKOUT. In that case
        // the key is written either way: stripe when forceStripePba is true, null otherwise.
        if (eventAction == BizSettingsEventAction.NEXT_CLICKED && screenName == BizSettingsScreenName.PAYMENTS_CHECKOUT) {
            properties["payment_provider"] = if (forceStripePba) "stripe" else null
        }
        // The three setup and banner flags each pass through putIfNotNull.
        properties.putIfNotNull("is_deposit_setup", isDepositSetup)
        properties.putIfNotNull("is_cf_setup", isCancellationFeeSetUp)
        properties.putIfNotNull("kyc_banner_shown", kycBannerShown)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BIZ_SETTINGS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBizSettingsAction(
        screenName: BizSettingsScreenName,
        eventAction: BizSettingsEventAction,
        parameters: Map<String, Any?>
    ) {
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
        )

        // Each extra entry goes through putIfNotNull after the base keys exist, so an extra entry
        // with the same key as a base key replaces it.
        parameters.forEach {
            properties.putIfNotNull(it.key, it.value)
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BIZ_SETTINGS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportHelpCenterAction(
        eventAction: String,
        screenName: String,
        pageTitle: String?,
        choosenItem: String?
    ) {
        val properties = mutableMapOf<String, Any?>()

        // Page title and chosen item are trimmed and added only when non-empty. The required
        // action and screen name are written after them.
        pageTitle.letNotEmpty {
            properties.putIfNotEmpty("page_title", EventUtils.trimPropertyValueToMax100Signs(it))
        }
        choosenItem.letNotEmpty {
            properties.putIfNotEmpty("chosen_item", EventUtils.trimPropertyValueToMax100Signs(it))
        }
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        EventHelper.sendEvent(
            AnalyticsConstants.Event.HELP_CENTER_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSocialPostCreatorActionEvent(
        digitalFlyerShareData: DigitalFlyerShareData,
        screenName: String,
        eventAction: String,
        subdomainType: SubdomainUtils.Type?
    ) {
        val properties = mutableMapOf<String, Any?>()
        // way_of_adding comes from the share source's value.
        properties.putIfNotEmpty("way_of_adding", digitalFlyerShareData.source.value)
        // The notification id exists only on the Notification source type. The is check both picks
        // this case and smart-casts source so that notificationId can be read on the next line.
        if (digitalFlyerShareData.source is AnalyticsConstants.DigitalFlyerShareSource.Notification) {
            properties["way_of_adding_notification_id"] = digitalFlyerShareData.source.notificationId
        }
        properties.putIfNotEmpty("category_name", digitalFlyerShareData.categoryCodename)
        properties.putIfNotEmpty("subcategory_name", digitalFlyerShareData.subcategoryCodename)
        properties.putIfNotEmpty("text_choice", digitalFlyerShareData.textChoice)
        properties.putIfNotEmpty("background_choice", digitalFlyerShareData.backgroundChoice)
        properties.putIfNotNull("are_reviews_available", digitalFlyerShareData.reviewsAvailable)
        properties.putIfNotNull("was_logo_added", digitalFlyerShareData.logoAdded)
        properties.putIfNotNull("was_background_changed", digitalFlyerShareData.backgroundChanged)
        properties.putIfNotNull("was_text_edited", digitalFlyerShareData.textEdited)
        properties.putIfNotNull("edit_format", digitalFlyerShareData.editFormat)
        properties.putIfNotNull("were_hashtags_added", digitalFlyerShareData.hashtagsAdded)
        properties.putIfNotEmpty("channel_name", digitalFlyerShareData.channelName)
        // A null package name becomes an empty string before trimming, so the trim helper never
        // receives null here.
        properties.putIfNotEmpty("channel_package_name", EventUtils.trimPropertyValueToMax100Signs(digitalFlyerShareData.channelPackageName ?: ""))
        // source is the subdomain type's source field and is skipped when no subdomain type is
        // given.
        properties.putIfNotNull("source", subdomainType?.source)
        // screen_name and event_action are written last and replace any earlier entry with the
        // same key.
        properties["screen_name"] = screenName
        properties["event_action"] = eventAction

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SOCIAL_POST_CREATOR_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportFastPayoutsAction(
        eventAction: String,
        screenName: String,
        fastPayoutsAnalyticsExtraParams: FastPayoutsAnalyticsExtraParams?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        // A null extra-params object leaves just event_action and screen_name. Otherwise each
        // inner field is added only when non-null.
        fastPayoutsAnalyticsExtraParams?.let {
            it.isDescriptionChanged?.let {
                properties["description_changed"] = it
            }
            it.isAmountChanged?.let {
                properties["amount_changed"] = it
            }
            it.amountValue?.let {
                properties["amount_value"] = DoubleUtils.roundTo2Decimals(it.toDouble())
            }
            it.payoutType?.let {
                // Only FAST maps to Fast; every other payout method is reported as Standard.
                properties["payout_type"] = if (it == FastPayoutsPayoutMethod.FAST) "Fast" else "Standard"
            }
            it.fastPayoutStatus?.let {
                // The fast payout status is sent by its enum constant name.
                properties["fast_payouts_status"] = it.name
            }
            it.isFastPayoutChanged?.let {
                properties["fast_payouts_changed"] = it
            }
            it.fastPayoutValue?.let {
                properties["fast_payouts_value"] = it
            }
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.FAST_PAYOUTS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSBKeepTheRhythmAction(eventAction: String) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        // business_status is read from AnalyticsUtils.getBusinessAdminStatus at the moment of the
        // call.
        properties["business_status"] = AnalyticsUtils.getBusinessAdminStatus()

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SB_KEEP_RHYTHM_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSplashScreenAction(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        stripeAccount: StripeAccountResponse?,
        warningType: String?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        // The page source is stored under business_profile_source_from. Null or empty page sources
        // and warning types are skipped.
        pageSource?.letNotEmpty { properties["business_profile_source_from"] = it }
        // kyc_status is derived from the Stripe account with the same getStripeAnalyticStatus
        // mapping used by the biz settings and business payments events.
        stripeAccount?.let { properties["kyc_status"] = AnalyticsUtils.getStripeAnalyticStatus(stripeAccount) }
        warningType?.letNotEmpty { properties["warning_type"] = it }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SPLASH_SCREEN_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSubscriptionOnlineAction(eventAction: String, screenName: String) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_ONLINE_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSBUpdatePaymentMethodClicked() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SB_UPDATE_PAYMENT_METHOD_CLICKED,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSubscriptionRetryPaymentClicked() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_RETRY_PAYMENT_CLICKED,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSubscriptionAccountDisabledDisplayed() {
        // An empty map is passed here rather than null, unlike the property-less sends just above.
        val properties = mutableMapOf<String, Any?>()

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_ACCOUNT_DISABLED_DISPLAYED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSBAccountDisabledAction(eventAction: String) {

        // payment_type comes from getPaymentSource called with true, here and in
        // reportSBPaymentFailedAction. reportSubscriptionTrialSelectPlanClicked calls the
        // no-argument form.
        EventHelper.sendEvent(AnalyticsConstants.Event.SB_ACCOUNT_DISABLED_ACTION, context,
            properties = mutableMapOf<String, Any?>(
                "event_action" to eventAction,
                "payment_type" to AnalyticsUtils.getPaymentSource(true),
            ),
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportSBPaymentFailedAction(eventAction: String) {

        EventHelper.sendEvent(AnalyticsConstants.Event.SB_PAYMENT_FAILED_ACTION, context,
            properties = mutableMapOf<String, Any?>(
                "event_action" to eventAction,
                "payment_type" to AnalyticsUtils.getPaymentSource(true),
            ),
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportSubscriptionTrialAction(eventAction: String, screenName: String) {

        EventHelper.sendEvent(AnalyticsConstants.Event.SUBSCRIPTION_TRIAL_ACTION, context,
            properties = mutableMapOf<String, Any?>(
                "event_action" to eventAction,
                "screen_name" to screenName,
            ),
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE),
        )
    }

    // ===   basic utils   ===============================================================================================

    override fun updateUserAppVersion() {

        // Identify only, with basic traits named Update_User_App_Version. No event is sent.
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits("Update_User_App_Version")
        segmentIdentify(segmentTraits)
    }

    override fun updateUserFromCustomerInvitation() {

        // Identify only: basic traits under Update_From_Customer_Invitation plus the clientInvite
        // flag below.
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits("Update_From_Customer_Invitation")

        // add information to check if user was invited as customer
        segmentTraits["clientInvite"] = true

        segmentIdentify(segmentTraits)
    }

    override fun updateUser() {

        // Firebase user properties are refreshed by EventUtils from the stored context. No Segment
        // identify is made here.
        EventUtils.setUserProperties(context, firebaseAnalytics)
    }

    override fun syncMetaRegistrationUserData() {

        // Hands the registration user data sync to MetaAppEventsUtils; nothing is built in this
        // object.
        MetaAppEventsUtils.syncRegistrationUserData()
    }

    /**
     * Clears state in a fixed order: Firebase user properties, Meta app-event user data, the
     * Segment client and SegmentCommonUtils, then the SupportHelper logout. Each destination
     * forgets the current user.
     */
    override fun resetUser() {

        // Firebase
        EventUtils.resetUserProperties(firebaseAnalytics)

        // Facebook App Events
        MetaAppEventsUtils.clearUserData()

        // Segment
        Analytics.with(context).reset()
        SegmentCommonUtils.reset()

        SupportHelper.logoutUser()
    }

    // ===   login & registration utils   ================================================================================

    override fun reportApp1stOpened() {

        // APP_1ST_OPENED names both the identify traits and the event. Identify runs first.
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.APP_1ST_OPENED)
        segmentIdentify(segmentTraits)

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()

        // When QuameraApplication has an inviting customer id, clientInvite true and that id are
        // added as c2bCustomerID. The id is read twice, once for the check and once for the value.
        if (QuameraApplication.getInvitedByCustomerId() != null) {
            eventCustomParams["clientInvite"] = true
            eventCustomParams["c2bCustomerID"] = QuameraApplication.getInvitedByCustomerId()
        }

        // Options are null here, unlike the profile and settings events below that pass
        // noAppsFlyerOptions. The event goes to SEGMENT and FIREBASE.
        EventHelper.sendEvent(AnalyticsConstants.Event.APP_1ST_OPENED, context,
            properties = eventCustomParams,
            options = null,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportDeepLinkImportClientsClicked(staffCount: Int?) {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        // stafferCount is added for any non-null count, including 0.
        if (staffCount != null) {
            eventCustomParams["stafferCount"] = staffCount
        }

        EventHelper.sendEvent(AnalyticsConstants.Event.DEEPLINK_IMPORT_CLIENTS_CLICKED, context,
            properties = eventCustomParams,
            options = null,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    // ===   messages utils   ============================================================================================

    override fun reportMessageBlastSent() {

        // Only the owner name goes in, and only when business details are loaded. The event
        // reaches SEGMENT alone with the AppsFlyer integration switched off.
        val segmentTraits = LinkedHashMap<String, Any?>()
        AnalyticsUtils.getBusinessDetails()?.let {
            AnalyticsUtils.putBusinessOwnerNameToProperties(segmentTraits, it.ownerFullName)
        }

        EventHelper.sendEvent(AnalyticsConstants.Event.MESSAGE_BLAST_SENT, context,
            properties = segmentTraits,
            options = noAppsFlyerOptions,
            eventTypes = listOf(EventDestinationType.SEGMENT),
        )
    }

    // ===   profile utils   =============================================================================================

    override fun reportPreviewProfile() {

        // Sent with an empty map and no owner email, unlike the neighbouring profile events. It
        // still goes to both SEGMENT and FIREBASE.
        val eventCustomParams = LinkedHashMap<String, Any?>()

        EventHelper.sendEvent(AnalyticsConstants.Event.PREVIEW_PROFILE, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    /**
     * Profile public, not public, settings, internal notifications, CS chat and invite clients
     * share one shape. Each sends basic properties plus the owner email to SEGMENT and FIREBASE,
     * with AppsFlyer switched off.
     */
    override fun reportProfilePublic() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.PROFILE_PUBLIC, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportProfileNotPublic() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.PROFILE_NOT_PUBLIC, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportSettingsClicked() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.SETTINGS_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    /**
     * Delegates straight to SegmentHelper with the stored context. The expression body returns
     * whatever that call returns.
     */
    override fun reportInternalNotificationsChanged(isChecked: Boolean) =
        SegmentHelper.reportInternalNotificationsChanged(context, isChecked)

    override fun reportInternalNotificationsClicked() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.INTERNAL_NOTIFICATIONS_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportCsChatClicked(screenName: String?) {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)
        // A null screen name is reported as other, so the key is present on every chat click.
        eventCustomParams["screen_name"] = screenName ?: "other"

        EventHelper.sendEvent(AnalyticsConstants.Event.CS_CHAT_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun updateUserPermissionGroupsState(activity: Activity) {

        // EnumMap iterates in enum declaration order. The traits built later therefore follow the
        // PermissionGroupName order, not the order in which callbacks arrive.
        val userPermissions = EnumMap<PermissionUtilsOld.PermissionGroupName, Boolean?>(PermissionUtilsOld.PermissionGroupName::class.java)
        val permissionGroupNames = PermissionUtilsOld.getAllPermissionGroupNames()
        // number of permission groups still waiting for a result
        val toCheck = intArrayOf(permissionGroupNames.size)
        // The identify call is sent once, from whichever callback brings the counter to zero. If
        // the group list is empty the counter starts at zero, no callback runs, and nothing is
        // sent. If any group never reports back, nothing is sent either.
        // Only the current state is read: nothing is requested and no settings dialog is shown.
        val permissionsListener = object : PermissionUtilsOld.SimplePermissionsListener(false, false) {
            // Each callback records one group's result and decrements the counter. A group
            // reported twice overwrites its own entry and decrements twice.
            override fun onPermissionChecked(permissionGroupName: PermissionUtilsOld.PermissionGroupName, granted: Boolean) {
                userPermissions[permissionGroupName] = granted
                toCheck[0]--
                if (toCheck[0] == 0) {
                    val segmentTraits = Traits()
                    for ((groupName, groupGranted) in userPermissions) {
                        // Trait keys are the enum constant names as declared, and values are the
                        // recorded Boolean results.
                        segmentTraits[groupName.name] = groupGranted
                    }
                    // The identify is sent with plain Traits rather than the basic Segment traits,
                    // so only the permission entries are included.
                    segmentIdentify(segmentTraits)
                }
            }
        }

        // Every check is started here in one pass. Results may arrive later, through the shared
        // listener.
        for (permissionGroup in permissionGroupNames) {
            PermissionUtilsOld.checkPermissionGroup(activity, permissionGroup, permissionsListener)
        }
    }

    // ===   staff clients import utils   ================================================================================

    override fun reportInviteClientsClicked() {

        // Invite clients uses the same shape as the profile and settings events: owner email,
        // SEGMENT and FIREBASE, AppsFlyer switched off.
        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.INVITE_CLIENTS_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            eventTypes = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    // ===   onboarding utils   ==========================================================================================

    override fun reportOnBoardingBusinessNameSet(onBoardingData: OnBoardingData?) {

        // Unwraps onboarding data and forwards to the string overload, which performs the
        // emptiness check.
        reportOnBoardingBusinessNameSet(
            ownerEmail = onBoardingData?.account?.email,
            businessName = onBoardingData?.businessDetailsBuilder?.name,
        )
    }

    override fun reportOnBoardingBusinessNameSet(ownerEmail: String?, businessName: String?) {

        // Nothing is sent, neither the identify nor the event, unless the business name is
        // non-empty.
        if (businessName.isNullOrEmpty().not()) {

            // event properties
            val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
            // The same email and business name are written twice: once into the event properties
            // and once into the traits.
            AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(eventCustomParams, businessName)

            // Analytics (Segment) - user identify
            val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.ONBOARDING_BUSINESS_NAME_SET)
            AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(segmentTraits, businessName)
            segmentIdentify(segmentTraits)

            // Sent to five destinations, the same set that reportOnBoardingPasswordSet uses.
            EventHelper.sendEvent(AnalyticsConstants.Event.ONBOARDING_BUSINESS_NAME_SET, context,
                properties = eventCustomParams,
                options = null,
                eventTypes = listOf(
                    EventDestinationType.SEGMENT,
                    EventDestinationType.FIREBASE,
                    EventDestinationType.APPSFLYER,
                    EventDestinationType.BRANCH,
                    EventDestinationType.FACEBOOK,
                ),
            )
        }
    }

    override fun reportOnBoardingBusinessPhoneSet(onBoardingData: OnBoardingData?) {

        // Forwards email, phone and business name from onboarding data to the string overload.
        reportOnBoardingBusinessPhoneSet(
            ownerEmail = onBoardingData?.account?.email,
            businessPhone = onBoardingData?.businessDetailsBuilder?.phone,
            businessName = onBoardingData?.businessDetailsBuilder?.name,
        )
    }

    override fun reportOnBoardingBusinessPhoneSet(ownerEmail: String?, businessPhone: String?, businessName: String?) {

        // The gate is a non-empty phone; a missing email or business name does not stop the send.
        if (businessPhone.isNullOrEmpty().not()) {

            // event properties
            val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
            AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, ownerEmail)
            // The event gets the phone, while the traits get the business name instead and no
            // phone.
            AnalyticsUtils.putBusinessOwnerPhoneToProperties(eventCustomParams, businessPhone)

            // Analytics (Segment) - user identify
            val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.ONBOARDING_BUSINESS_PHONE_SET)
            AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(segmentTraits, businessName)
            segmentIdentify(segmentTraits)

            EventHelper.sendEvent(AnalyticsConstants.Event.ONBOARDING_BUSINESS_PHONE_SET, context,
                properties = eventCustomParams,
                options = null,
                eventTypes = listOf(
                    EventDestinationType.SEGMENT,
                    EventDestinationType.FIREBASE,
                ))
        }
    }

    override fun reportOnBoardingOwnerNameSet(onBoardingData: OnBoardingData?) {
        // Forwards the three values, any of which may be null, to the string overload that checks
        // ownerName.
        onBoardingData?.account?.email.let { email ->
            onBoardingData?.account?.name.let { name ->
                onBoardingData?.businessDetailsBuilder?.name.let { businessName ->
                    reportOnBoardingOwnerNameSet(email, name, businessName)
                }
            }
        }
    }

    override fun reportOnBoardingOwnerNameSet(ownerEmail: String?, ownerName: String?, businessName: String?) {
        // Gated on a non-empty owner name. The owner name goes only into the event, while the
        // traits get email and business name.
        if (!ownerName.isNullOrEmpty()) {
            val properties = AnalyticsUtils.createBasicEventProperties()
            AnalyticsUtils.putBusinessEmailToProperties(properties, ownerEmail)
            AnalyticsUtils.putBusinessOwnerNameToProperties(properties, ownerName)

            val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_OWNER_NAME_SET)
            AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(segmentTraits, businessName)
            segmentIdentify(segmentTraits)

            EventHelper.sendEvent(
                Event.ONBOARDING_OWNER_NAME_SET,
                context,
                properties,
                null,
                listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
            )
        }
    }

    override fun reportOnBoardingPasswordSet(onBoardingData: OnBoardingData?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_PASSWORD_SET)
        // Both the identify and the event happen only when onBoardingData and its account are
        // non-null. Otherwise the method returns without sending anything.
        onBoardingData?.let {
            it.account?.let { account ->
                AnalyticsUtils.putBusinessEmailToProperties(properties, account.email)
                AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, account.email)

                segmentIdentify(segmentTraits)

                EventHelper.sendEvent(
                    Event.ONBOARDING_PASSWORD_SET,
                    context,
                    properties,
                    null,
                    listOf(
                        EventDestinationType.SEGMENT,
                        EventDestinationType.FIREBASE,
                        EventDestinationType.BRANCH,
                        EventDestinationType.FACEBOOK,
                        EventDestinationType.APPSFLYER
                    )
                )
            }
        }
    }

    override fun reportOnBoardingBlistingClaim() {
        val properties = mutableMapOf<String, Any?>()
        // Claim events carry only the id triple and go to SEGMENT and FIREBASE.
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            Event.ONBOARDING_BLISTING_CLAIM,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessContactPreferencesUpdated(
        email: String?,
        agreements: List<Agreement>?
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.BUSINESS_CONTACT_PREFERENCES_UPDATED)
        AnalyticsUtils.putBusinessEmailToProperties(properties, email)
        AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, email)

        // Only the agreement named marketing_agreement is copied, into both maps. If several carry
        // that name, the last one in the list wins. A null list leaves the key out, and the
        // identify and event still run.
        agreements?.let {
            for (agreement in it) {
                if (agreement.name.equals("marketing_agreement")) {
                    properties["business_marketing_agreement"] = agreement.value
                    segmentTraits["business_marketing_agreement"] = agreement.value
                }
            }
        }

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.BUSINESS_CONTACT_PREFERENCES_UPDATED,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    /**
     * Has no override, so it is not part of the resolver contract. photo_added records the flag
     * next to owner email and business name.
     */
    fun reportOnBoardingWorkplacePhoto(added: Boolean) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, AnalyticsUtils.getBusinessDetails())
        properties["photo_added"] = added
        EventHelper.sendEvent(Event.ONBOARDING_WORKPLACE_PHOTO, context, properties, null, listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE))
    }

    /**
     * days is sent as given. The event shares the workplace photo event's email and name fields.
     */
    fun reportOnBoardingDelaySet(days: Int) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, AnalyticsUtils.getBusinessDetails())
        properties["days"] = days
        EventHelper.sendEvent(Event.ONBOARDING_DELAY_SET, context, properties, null, listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE))
    }

    override fun reportOnBoardingWorkplace(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_WORKPLACE)
        businessDetails.let {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, businessDetails)
            // The event map gets the travel-to-client value with the flag false and the traits get
            // it with true, the same split used for the address helpers below.
            AnalyticsUtils.putTravelingToClientValueToProperties(properties, businessDetails, false)

            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(segmentTraits, businessDetails)
            AnalyticsUtils.putTravelingToClientValueToProperties(segmentTraits, businessDetails, true)

            segmentIdentify(segmentTraits)

            EventHelper.sendEvent(
                Event.ONBOARDING_WORKPLACE,
                context,
                properties,
                null,
                listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
            )
        }
    }

    override fun reportOnBoardingAddress(
        businessDetails: BusinessDetails?,
        screenVersion: String,
        isAddressAdjusted: Boolean
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_ADDRESS)
        // screen_version and is_address_adjusted are written first, so they are present even when
        // businessDetails is null. In that case only basic traits are identified.
        properties["screen_version"] = screenVersion
        properties["is_address_adjusted"] = isAddressAdjusted

        businessDetails?.let {
            AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
            // Called with a null location and false for the event map, then true for the traits.
            // Common details come from separate helpers for properties and traits.
            AnalyticsUtils.putAddressInformationToProperties(properties, businessDetails, null, false)

            AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)
            AnalyticsUtils.putAddressInformationToProperties(segmentTraits, businessDetails, null, true)
        }

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_ADDRESS,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingAddressSearch(
        businessDetails: BusinessDetails?,
        location: Location?,
        screenVersion: String,
        pageSource: String
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_ADDRESS_SEARCH)
        // Here the business details and a separate location are both passed, with false as the
        // fifth argument for both maps and the traits flag set only for segmentTraits.
        AnalyticsUtils.putAddressInformationToProperties(properties, businessDetails, location, false, false)
        AnalyticsUtils.putAddressInformationToProperties(segmentTraits, businessDetails, location, true, false)

        // screen_version and page_source go only into the event properties, not into the traits.
        properties["screen_version"] = screenVersion
        properties["page_source"] = pageSource

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_ADDRESS_SEARCH,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingMapLocation(businessDetails: BusinessDetails?, pageSource: String?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_MAP_LOCATION)
        // page_source is added through putIfNotNull before anything else.
        properties.putIfNotNull("page_source", pageSource)

        businessDetails?.let {
            AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
            AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)

            businessDetails.location?.coordinate?.latitude?.let { latitude ->
                properties["latitude"] = latitude.toDouble()
                segmentTraits[AnalyticsUtils.addBusinessPrefixToTraits("latitude")] = latitude.toDouble()
            }

            businessDetails.location?.coordinate?.longitude?.let { longitude ->
                properties["longitude"] = longitude.toDouble()
                segmentTraits[AnalyticsUtils.addBusinessPrefixToTraits("longitude")] = longitude.toDouble()
            }
        }

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_MAP_LOCATION,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingTravelFee(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()

        businessDetails?.traveling?.price?.let { travelingPrice ->
            properties["travel_fee"] = travelingPrice.toDouble()
        }

        // Unlike the other onboarding steps, no identify is made here. The three helpers receive
        // businessDetails even when it is null.
        AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
        AnalyticsUtils.putPriceTypeToProperties(properties, businessDetails)
        AnalyticsUtils.putMaximumTravelDistanceToProperties(properties, businessDetails)

        EventHelper.sendEvent(
            Event.ONBOARDING_TRAVEL_FEE,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingBusinessHours(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_BUSINESS_HOURS)

        // Business hours and service use the same shape: common details go into both the event and
        // the traits, and identify runs first.
        AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
        AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_BUSINESS_HOURS,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingService(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_SERVICE)

        AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
        AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_SERVICE,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportQuameraCardReaderAction(
        eventAction: String,
        screenName: String,
        readerSerialNumber: String?,
        paymentIntent: String?,
        readerType: String?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName
        // StringUtils.letNotEmpty skips null and empty strings for the serial number, payment
        // intent and reader type.
        StringUtils.letNotEmpty(readerSerialNumber) {
            properties["reader_serial_number"] = it
        }
        StringUtils.letNotEmpty(paymentIntent) {
            properties["payment_intent"] = it
        }
        StringUtils.letNotEmpty(readerType) {
            properties["reader_type"] = it
        }

        EventHelper.sendEvent(
            Event.QUAMERA_CARD_READER_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessInviteSplashAction(action: String, pageSource: String) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.getBusinessDetails()?.let {
            // Common details are written before the id triple. If both helpers write the same key,
            // the later id value remains.
            AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, it)
        }
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["event_action"] = action
        properties["page_source"] = pageSource

        EventHelper.sendEvent(
            Event.BUSINESS_INVITE_SPLASH_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportInviteProcessStarted(
            pageSource: String,
            eventAction: String,
            context: String?
    ) {
        // The parameter named context shadows the object's context field. That is why the send
        // below qualifies the field as RealAnalyticsResolver.context.
        val props = AnalyticsUtils.createBasicEventProperties()
        props["page_source"] = pageSource
        // The caller's context string is stored under the context key, and only when non-null.
        props.putIfNotNull("context", context)
        props["event_action"] = eventAction

        // import_source is derived from the action: import_and_invite gives address_book, and any
        // other action gives no_import.
        props["import_source"] =
                if (eventAction == "import_and_invite") {
                    "address_book"
                } else {
                    "no_import"
                }

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.INVITE_PROCESS_STARTED,
                context = RealAnalyticsResolver.context,
                properties = props,
                options = null,
                eventTypes = listOf(
                        EventDestinationType.FIREBASE,
                        EventDestinationType.SEGMENT
                )
        )
    }

    override fun reportDeeplinkError(deeplinkUrl: String?) {
        val props = AnalyticsUtils.createBasicEventProperties()
        deeplinkUrl?.let {
            // URL is stored untrimmed, unlike the trimmed request URL in reportErrorResponse.
            props["URL"] = deeplinkUrl
        }

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.DEEPLINK_ERROR,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(
                        EventDestinationType.FIREBASE,
                        EventDestinationType.SEGMENT
                )
        )
    }

    // KYC steps
    override fun reportKycBankContinueClicked() = FirebaseUtils.reportKycBankContinueClicked()

    /**
     * The KYC step overrides delegate entirely to FirebaseUtils and do not touch context here.
     */
    override fun reportKycCompanyDetailsContinueClicked() = FirebaseUtils.reportKycCompanyDetailsContinueClicked()

    override fun reportKycPersonalDetailsContinueClicked() = FirebaseUtils.reportKycPersonalDetailsContinueClicked()

    override fun reportKycBusinessOwnerContinueClicked() = FirebaseUtils.reportKycBusinessOwnerContinueClicked()

    override fun reportKycBusinessOwnersContinueClicked() = FirebaseUtils.reportKycBusinessOwnersContinueClicked()

    override fun reportKycBusinessOwnerAddClicked() = FirebaseUtils.reportKycBusinessOwnerAddClicked()

    override fun reportKycVerificationPendingOkClicked() = FirebaseUtils.reportKycVerificationPendingOkClicked()

    override fun reportKycSuccessContinueClicked() = FirebaseUtils.reportKycSuccessContinueClicked()

    // REGISTRATION
    fun reportBusinessRegistrationStarted(email: String?) =
        reportOnBoardingEmailEvent(AnalyticsConstants.Event.BUSINESS_REGISTRATION_STARTED, email)

    /**
     * Both registration-start helpers send only the email, to FIREBASE and SEGMENT, through
     * reportOnBoardingEmailEvent.
     */
    fun reportOnBoardingStartSetup(email: String?) =
        reportOnBoardingEmailEvent(AnalyticsConstants.Event.ONBOARDING_START_SETUP, email)

    private fun reportOnBoardingEmailEvent(event: AnalyticsConstants.Event, email: String?) {
        val props = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(props, email)
        EventHelper.sendEvent(event, context, props, null, listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT))
    }

    override fun reportBusinessRegistrationStartedWithEmail(email: String?, method: String) {
        val props = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(props, email)
        props["registration_method"] = method
        // The start date is the current device time, formatted by
        // DateFormatUtils.formatDateWithSeconds at the moment of the call.
        props["onboarding_start_date"] =
                DateFormatUtils.formatDateWithSeconds(Calendar.getInstance().time)

        // Sent to five destinations: FIREBASE, SEGMENT, BRANCH, APPSFLYER and FACEBOOK.
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BUSINESS_REGISTRATION_STARTED_WITH_EMAIL,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(
                        EventDestinationType.FIREBASE,
                        EventDestinationType.SEGMENT,
                        EventDestinationType.BRANCH,
                        EventDestinationType.APPSFLYER,
                        EventDestinationType.FACEBOOK
                )
        )
    }

    override fun reportOnBoardingCountrySelection(
            countrySelected: String?
    ) {
        val props = AnalyticsUtils.createBasicEventProperties()

        countrySelected?.let {
            props["country_selected"] = it
        }

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.ONBOARDING_COUNTRY_SELECTION,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportEnableMobilePaymentsScreenOpened() {
        val props = AnalyticsUtils.createBasicEventProperties()
        // Sent to SEGMENT only. Business name and owner name come from the loaded details when
        // present, the same pattern used for the settings-list and marketing-list clicks below.
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessNameToProperties(props, businessDetails.name)
            AnalyticsUtils.putBusinessOwnerNameToProperties(props, businessDetails.ownerFullName)
        }

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.ENABLE_MOBILE_PAYMENTS_SCREEN_OPENED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(
                        EventDestinationType.SEGMENT
                )
        )
    }

    // PRICING

    override fun reportSubscriptionClickedOnSettingsList() {
        val props = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessNameToProperties(props, businessDetails.name)
            AnalyticsUtils.putBusinessOwnerNameToProperties(props, businessDetails.ownerFullName)
        }

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.SUBSCRIPTION_CLICKED_ON_SETTINGS_LIST,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.SEGMENT)
        )
    }

    override fun reportReferralCodeClicked() {
        val props = mutableMapOf<String, Any?>()
        // The three simplified-referral events carry the id triple and go to FIREBASE and SEGMENT.
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(props)

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.SIMPLIFIED_REFERRAL_CODE_CLICKED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportReferralSharedClicked() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.SIMPLIFIED_REFERRAL_SHARE_CLICKED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportSimplifiedReferralOpened() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.SIMPLIFIED_REFERRAL_OPENED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    // BOOST
    override fun reportBoostClickedOnMarketingList() {
        val props = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessNameToProperties(props, businessDetails.name)
            AnalyticsUtils.putBusinessOwnerNameToProperties(props, businessDetails.ownerFullName)
        }

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BOOST_CLICKED_ON_MARKETING_LIST,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.SEGMENT)
        )
    }

    override fun reportPortfolioPhotosAdded() {
        val props = AnalyticsUtils.createBasicEventProperties()
        // The email is first put into a separate map and then copied over with putAll, giving the
        // same keys as writing it directly.
        val usersProps = mutableMapOf<String, Any?>()
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessEmailToProperties(usersProps, businessDetails.ownerEmail)
        }
        props.putAll(usersProps)

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.PORTFOLIO_PHOTOS_ADDED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.SEGMENT)
        )
    }

    override fun reportExperimentAction(
            experimentName: String,
            screenName: String,
            eventAction: String,
            additionalProperties: Map<String, Any?>?
    ) {
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.EXPERIMENT_ACTION,
                context = context,
                properties = mutableMapOf<String, Any?>().apply {
                    put("experiment_name", experimentName)
                    put("screen_name", screenName)
                    put("event_action", eventAction)
                    // additionalProperties are applied after the fixed keys. A duplicate
                    // experiment_name, screen_name or event_action inside them replaces the fixed
                    // value.
                    additionalProperties?.let { putAll(it) }
                },
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportProviderTemporaryAction(
            screenName: String,
            eventAction: String,
            additionalProperties: Map<String, Any?>?
    ) {
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.PROVIDER_TEMPORARY_ACTION,
                context = context,
                properties = mutableMapOf<String, Any?>().apply {
                    put("screen_name", screenName)
                    put("event_action", eventAction)
                    // Same ordering rule: an extra entry named screen_name or event_action
                    // overrides the argument.
                    additionalProperties?.let { putAll(it) }
                },
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    /////////////////////
    // BCR
    /////////////////////

    override fun reportBCRStarted() {
        val props = mutableMapOf<String, Any?>()
        // BCR_STARTED is the only event in this group that also goes to BRANCH; the others go to
        // FIREBASE and SEGMENT.
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_STARTED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT, EventDestinationType.BRANCH)
        )
    }

    override fun reportBCRVerify() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_VERIFY,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRStripeKYCStarted() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_STRIPE_KYC_STARTED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCROrderTerminalStarted() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_ORDER_TERMINAL_STARTED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRCardReaderConnectionInProgress() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_CARD_READER_CONNECTION_IN_PROGRESS,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRBuySubscriptionFromBCR() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_BUY_SUBSCRIPTION_FROM_BCR,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRResetAccountStarted() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_RESET_ACCOUNT_STARTED,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRCardReaderConnect(
            connectionStatus: String,
            readerType: String,
            readerSerialNumber: String?,
            connectivityManager: ConnectivityManager?,
            failureCode: String?,
            failureReason: String?
    ) {
        val props = mutableMapOf<String, Any?>()

        props["platform"] = "android_mobile"
        // software_version is the Android API level as an Int, for example 34 on Android 14.
        // platform is fixed to android_mobile.
        props["software_version"] = Build.VERSION.SDK_INT
        props["reader_type"] = readerType
        // reader_sn and failure_code are written even when null. failure_reason is trimmed and
        // added only when present.
        props["reader_sn"] = readerSerialNumber
        props["connection_status"] = connectionStatus
        props["failure_code"] = failureCode

        failureReason?.let { props["failure_reason"] = EventUtils.trimPropertyValueToMax100Signs(it) }
        // DNS information comes from NetworkUtils.getDnsAddress, given the connectivity manager,
        // which may be null.
        props["dns_server_number"] = NetworkUtils.getDnsAddress(connectivityManager)

        EventHelper.sendEvent(
                event = AnalyticsConstants.Event.BCR_CARD_READER_CONNECT,
                context = context,
                properties = props,
                options = null,
                eventTypes = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportWalkthroughAction(
        eventAction: String,
        screenName: String,
        walkthroughName: WalkthroughType?,
        currentStep: WalkthroughStepType?,
    ) {
        val properties = LinkedHashMap<String, Any?>().apply {
            put("event_action", eventAction)
            // An empty screen name is skipped. walkthrough and current_step are stored as the enum
            // objects, not as strings.
            StringUtils.letNotEmpty(screenName) { put("screen_name", it) }
            putIfNotNull("walkthrough", walkthroughName)
            putIfNotNull("current_step", currentStep)
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.WALKTHROUGH_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportAddOnsMainscreenAction(action: String, addOnsCount: Int) {
        val properties = AnalyticsUtils.createBasicEventProperties().apply {
            // Carries owner email and the action text; the add-ons count parameter is not placed
            // in the map.
            AnalyticsUtils.putBusinessEmailToProperties(this)
            put("event_action", action)
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.ADDONS_MAINSCREEN_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportEventFromWebView(analyticsDispatchInputData: AnalyticsDispatchInputData?) {
        // Returns without sending anything when either the event name or the property map is
        // missing.
        val eventName = analyticsDispatchInputData?.eventName ?: return
        val properties = analyticsDispatchInputData.properties ?: return

        // The web view event goes out under its own name to BRANCH, APPSFLYER and FACEBOOK.
        // FIREBASE receives it only in the Wrapped_Action case below.
        EventHelper.sendEvent(
            eventName,
            context,
            properties,
            null,
            listOf(
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.FACEBOOK,
            ),
        )

        // When the web view reports registration completed, MERCHANT_REGISTRATION_COMPLETED is
        // also sent to BRANCH with the same properties.
        if (eventName == AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED.eventName) {
            EventHelper.sendEvent(
                AnalyticsConstants.Event.MERCHANT_REGISTRATION_COMPLETED,
                context,
                properties,
                null,
                listOf(EventDestinationType.BRANCH),
            )
        }
        // Only Wrapped_Action is forwarded to FIREBASE; other web view events never reach it
        // through this method.
        if (eventName == "Wrapped_Action") {
            EventHelper.sendEvent(
                eventName, // the web view's event name is sent to Firebase as is
                context,
                properties,
                null,
                listOf(EventDestinationType.FIREBASE),
            )
        }
    }

    override fun reportQuameraAwardsIntroEvent(eventAction: String) {
        val properties = AnalyticsUtils.createBasicEventProperties().apply {
            // The action goes under SPC_BOB_EXPLANATION_ACTION, with basic properties, to
            // FIREBASE.
            put("event_action", eventAction)
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SPC_BOB_EXPLANATION_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportSocialPostShared() {
        // Basic properties only, sent to SEGMENT.
        val properties = AnalyticsUtils.createBasicEventProperties()
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SOCIAL_POST_SHARED,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT),
        )
    }

    override fun reportSubscriptionSectionEntered() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_SECTION_ENTERED,
            context,
            null,
            null,
            listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.SEGMENT,
            ),
        )
    }

    override fun reportSubscriptionTrialSelectPlanClicked() {
        val properties = LinkedHashMap<String, Any?>()
        val traits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.SUBSCRIPTION_TRIAL_SELECT_PLAN_CLICKED)
        // The payment source is read once and written to both maps. Identify runs before the
        // event.
        val paymentSourceName = AnalyticsUtils.getPaymentSource()
        properties["subscription_payment_method"] = paymentSourceName
        traits["subscription_payment_method"] = paymentSourceName
        segmentIdentify(traits)
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_TRIAL_SELECT_PLAN_CLICKED,
            context,
            properties,
            null,
            listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.SEGMENT,
            )
        )
    }

    override fun reportLanguageChanged(
        eventAction: String,
        screenName: String,
        previousScreen: String?,
        oldLanguage: String?,
        newLanguage: String?,
    ) {
        val properties = LinkedHashMap<String, Any?>().apply {
            AnalyticsUtils.putBusinessEmailToProperties(this)
            put("event_action", eventAction)
            put("screen_name", screenName)
            // The three optional language fields skip null and empty strings.
            StringUtils.letNotEmpty(previousScreen) { put("previous_screen", it) }
            StringUtils.letNotEmpty(oldLanguage) { put("old_language", it) }
            StringUtils.letNotEmpty(newLanguage) { put("new_language", it) }
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.LANGUAGE_SETTINGS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportCalendarSettingsAction(
        eventAction: String,
        screenName: String,
        colorScheme: ServiceColorPaletteType?,
        resourceType: String?,
        actionSource: String?,
        modal: String?,
        eventCardResourceChanged: Boolean?,
        eventCardTimeChanged: Boolean?,
        eventCardDurationChanged: Boolean?,
        outdatedDuration: Double?,
        actionType: String?,
    ) {
        val properties = LinkedHashMap<String, Any?>().apply {
            // Owner id and email come first. colorScheme is converted with toString before
            // putIfNotNull, so a null scheme stays null.
            AnalyticsUtils.putOwnerIdToProperties(this)
            AnalyticsUtils.putBusinessEmailToProperties(this)
            put("event_action", eventAction)
            put("screen_name", screenName)
            putIfNotNull("color_scheme", colorScheme?.toString())
            putIfNotNull("resource_type", resourceType)
            putIfNotNull("action_source", actionSource)
            putIfNotNull("modal", modal)
            putIfNotNull("resource_changed", eventCardResourceChanged)
            putIfNotNull("time_changed", eventCardTimeChanged)
            putIfNotNull("duration_changed", eventCardDurationChanged)
            putIfNotNull("outdated_duration", outdatedDuration)
            putIfNotNull("action_type", actionType)
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.CALENDAR_SETTINGS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportServicesAction(
        eventAction: String,
        screenName: String,
        source: String?,
        serviceTypeId: Int?,
        serviceId: Int?,
        text: String?,
    ) {
        // buildMap produces a read-only map, so toMutableMap turns it into the mutable map that
        // sendEvent is given.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SERVICES_ACTION,
            context,
            buildMap<String, Any?> {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // source and text go through putIfNotEmpty; the two ids go through putIfNotNull.
                putIfNotEmpty("source", source)
                putIfNotNull("service_type_id", serviceTypeId)
                putIfNotNull("service_id", serviceId)
                putIfNotEmpty("text", text)
            }.toMutableMap(),
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportServicesAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>?,
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SERVICES_ACTION,
            context,
            buildMap<String, Any?> {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // Extra entries are added last and can replace event_action or screen_name.
                additionalProperties?.let {
                    putAll(it)
                }
            }.toMutableMap(),
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportServicesActionForService(
        eventAction: String,
        screenName: String,
        source: String?,
        service: Service?,
        messageError: String?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SERVICES_ACTION,
            context,
            buildMap<String, Any?> {
                put("event_action", eventAction)
                put("screen_name", screenName)
                putIfNotEmpty("source", source)
                // With a service, its id gets the prefix, no_of_variant counts its variants, and
                // service_variant_id lists the prefixed variant ids. A null variants list counts
                // as 0. Without a service, none of these keys appear.
                if (service != null) {
                    put("service_id", EventUtils.getIdWithPrefix(service.id))
                    put("no_of_variant", service.variants.orEmpty().size)
                    put("service_variant_id", service.variants.orEmpty().map { EventUtils.getIdWithPrefix(it.id) })
                }
                putIfNotEmpty("message_error", messageError)
            }.toMutableMap(),
            null,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportServiceTypeExperiment(
        eventAction: String,
        screenName: String,
        assignedServices: Int?,
        allServices: Int?,
        servicesNewlyAssigned: Int?,
        servicesChanged: Int?,
        servicesUnassigned: Int?,
        multiCounter: Int?,
    ) {
        val properties = LinkedHashMap<String, Any?>().apply {
            putIfNotNull("assigned_services", assignedServices)
            putIfNotNull("all_services", allServices)
            putIfNotNull("services_newly_assigned", servicesNewlyAssigned)
            putIfNotNull("services_changed", servicesChanged)
            putIfNotNull("services_unassigned", servicesUnassigned)
            putIfNotNull("multi_counter", multiCounter)
        }
        // Routed through reportExperimentAction with the fixed experiment name service_type and
        // the counts as additional properties.
        reportExperimentAction(
            experimentName = "service_type",
            screenName = screenName,
            eventAction = eventAction,
            additionalProperties = properties,
        )
    }

    override fun reportBusinessMainTabActionForAppointments(eventAction: AppointmentsBusinessMainTabEventAction) {
        // Each main-tab method only picks its screen container and passes the action on to
        // sendBusinessMainTabActionEvent.
        sendBusinessMainTabActionEvent(
            screenNameContainer = BusinessMainTabScreenName.APPOINTMENTS,
            eventActionContainer = eventAction,
        )
    }

    override fun reportBusinessMainTabActionForClientCards(eventAction: ClientCardsBusinessMainTabEventAction) {
        sendBusinessMainTabActionEvent(
            screenNameContainer = BusinessMainTabScreenName.CLIENT_CARDS,
            eventActionContainer = eventAction,
        )
    }

    override fun reportBusinessMainTabActionForCheckout(eventAction: CheckoutBusinessMainTabEventAction) {
        sendBusinessMainTabActionEvent(
            screenNameContainer = BusinessMainTabScreenName.CHECKOUT,
            eventActionContainer = eventAction,
        )
    }

    override fun reportBusinessMainTabActionForMarketing(eventAction: MarketingBusinessMainTabEventAction) {
        sendBusinessMainTabActionEvent(
            screenNameContainer = BusinessMainTabScreenName.MARKETING,
            eventActionContainer = eventAction,
        )
    }

    override fun reportBusinessMainTabActionForProfile(
        uiVersion: ProfileBusinessMainTabUiVersion,
        eventAction: ProfileBusinessMainTabEventAction,
        instagramDisplay: Boolean?,
        instagramAgreed: Boolean?,
    ) {
        // The profile tab adds ui_version as the version's toString and the two Instagram flags
        // through the callback.
        sendBusinessMainTabActionEvent(
            screenNameContainer = BusinessMainTabScreenName.PROFILE,
            eventActionContainer = eventAction,
            extraPropertiesCallback = { properties ->
                properties["ui_version"] = uiVersion.toString()
                properties.putIfNotNull("instagram_display", instagramDisplay)
                properties.putIfNotNull("instagram_agreed", instagramAgreed)
            },
        )
    }

    /**
     * Builds the base map from the two containers, then runs the optional callback on it. Extra
     * keys are therefore added afterwards and may replace base keys.
     */
    private fun sendBusinessMainTabActionEvent(
        screenNameContainer: FirebaseScreenNameContainer,
        eventActionContainer: FirebaseEventActionContainer,
        extraPropertiesCallback: ((MutableMap<String, Any?>) -> Unit)? = null
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_MAIN_TAB_ACTION,
            context = context,
            properties = createFirebaseEventProperties(
                screenNameContainer,
                eventActionContainer
            ).apply { extraPropertiesCallback?.invoke(this) },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    @Suppress("LongParameterList")
    override fun reportBusinessPortfolioAction(
        eventAction: String,
        screenName: String,
        uploadSuccessful: Boolean?,
        uploadSource: String?,
        numberOfUploadedPhotos: Int?,
        categoryChange: Boolean?,
        descriptionChange: Boolean?,
        selectedPhotos: Int?,
        instagramDisplay: Boolean?,
        instagramAgreed: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_PORTFOLIO_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                if (uploadSuccessful != null) {
                    put("upload_successful", uploadSuccessful)
                }
                if (uploadSource != null) {
                    put("upload_source", uploadSource)
                }
                // The photo count needs three things: a non-null count, the action
                // upload_finished, and uploadSuccessful exactly true. A false or null success
                // drops it.
                if (numberOfUploadedPhotos != null
                    && eventAction == "upload_finished"
                    && uploadSuccessful == true
                ) {
                    put("number_of_uploaded_photos", numberOfUploadedPhotos)
                }
                if (categoryChange != null) {
                    put("category_change", categoryChange)
                }
                if (descriptionChange != null) {
                    put("description_change", descriptionChange)
                }
                if (selectedPhotos != null) {
                    put("selected_photos", selectedPhotos)
                }
                if (instagramDisplay != null) {
                    put("instagram_display", instagramDisplay)
                }
                if (instagramAgreed != null) {
                    put("instagram_agreed", instagramAgreed)
                }
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessMarketingAction(
        eventAction: String,
        screenName: String,
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_MARKETING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessHintsAction(
        eventAction: String,
        screenName: String,
        hintIndex: Int,
        pathFinished: Boolean,
        hintType: String?,
        hintName: String?,
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_HINTS_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                put("hint_index", hintIndex)
                put("hint_path_finished", pathFinished)
                // hint_type and hint_name are skipped when null, while the index and the path flag
                // are always written.
                if (hintType != null) put("hint_type", hintType)
                if (hintName != null) put("hint_name", hintName)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessPromotionsAction(
        eventAction: String,
        screenName: String,
        incentiveSource: AnalyticsConstants.PeakHoursEntrySource?,
        modalType: String?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_PROMOTIONS_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // incentive_source is the entry source's value; modal_type is the raw string.
                if (incentiveSource != null) put("incentive_source", incentiveSource.value)
                if (modalType != null) put("modal_type", modalType)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessMessageBlastsAction(
        screenName: BusinessMessageBlastsScreenName,
        eventAction: BusinessMessageBlastsEventAction,
        entrySource: BusinessMessageBlastsEventSource
    ) {
        // entry_source is passed to createFirebaseEventProperties as an extra pair, alongside the
        // screen and action containers.
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_MESSAGE_BLASTS_ACTION,
            context = context,
            properties = createFirebaseEventProperties(
                screenName,
                eventAction,
                "entry_source" to entrySource
            ),
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportCustomPollAction(
        event: AnalyticsConstants.Event,
        eventAction: String,
        screenName: String
    ) {
        // The caller chooses the event constant, and this method fixes only the two keys.
        EventHelper.sendEvent(
            event = event,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportGiftCardAction(
        eventAction: String,
        screenName: String,
        voucherTemplateId: Int?,
        onlinePaymentsActive: Boolean?,
        sellingGiftCards: Boolean?,
        inPersonAvailable: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.GIFT_CARD_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // The voucher template id gets the prefix. Each of the four optional fields is
                // added only when non-null.
                voucherTemplateId?.let {
                    put(
                        "voucher_template_id",
                        EventUtils.getIdWithPrefix(id = voucherTemplateId)
                    )
                }
                onlinePaymentsActive?.let {
                    put(
                        "online_payments",
                        onlinePaymentsActive
                    )
                }
                sellingGiftCards?.let {
                    put(
                        "selling_gc",
                        sellingGiftCards
                    )
                }
                inPersonAvailable?.let {
                    put(
                        "in_person_available",
                        inPersonAvailable
                    )
                }
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)

                // additionalProperties are put after the fixed keys and overwrite them on a clash.
                if (additionalProperties != null) {
                    putAll(additionalProperties)
                }
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        message: String?,
        location: Location?,
        sharedAppPackage: String?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                message?.letNotEmpty { value ->
                    put(AnalyticsConstants.FIELD_MESSAGE, value)
                }
                location?.address?.letNotEmpty { value ->
                    put(AnalyticsConstants.FIELD_ADDRESS, value)
                }
                location?.city?.letNotEmpty { value ->
                    put(AnalyticsConstants.FIELD_CITY, value)
                }
                location?.zipCode?.letNotEmpty { value ->
                    put(AnalyticsConstants.FIELD_ZIPCODE, value)
                }
                location?.address2?.letNotEmpty { value ->
                    put(AnalyticsConstants.FIELD_ADDRESS2, value)
                }
                location?.coordinate?.latitude?.let { value ->
                    put("latitude", value.toDouble())
                }
                location?.coordinate?.longitude?.let { value ->
                    put("longitude", value.toDouble())
                }
                sharedAppPackage?.letNotEmpty { value ->
                    put(AnalyticsConstants.FIELD_SHARED_APP, value)
                }
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessOnBoardingActionForServices(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        numberOfServices: Int?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // page_source is written even when null, while the services count is added through
                // putIfNotNull.
                put("page_source", pageSource)
                putIfNotNull("no_of_services", numberOfServices)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessOnBoardingActionForScanServices(
        eventAction: String,
        screenName: String,
        numberOfServices: Int?,
        numberOfServicesMissingInfo: Int?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                putIfNotNull("no_of_services", numberOfServices)
                putIfNotNull("no_of_services_missing_info", numberOfServicesMissingInfo)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnboardingSpaceAction(
        screenName: String,
        eventAction: String,
        pageSource: String?,
        onboardingSpaceResponse: OnboardingSpaceResponse?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                put("page_source", pageSource)
                // progress_percent comes from the onboarding space response and is absent when the
                // response is null.
                putIfNotNull("progress_percent", onboardingSpaceResponse?.progressPercent)
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    @Suppress("MagicNumber")
    override fun reportBusinessOnBoardingActionForServicesHints(
        eventAction: String,
        screenName: String,
        suggestedServicesLeft: Int,
        internalNames: List<String>?
    ) {
        // Five buckets are filled in order through EventUtils.canAddValueToList. Their capacity
        // rules are decided there.
        val firstEleven: MutableList<String> = mutableListOf()
        val secondEleven: MutableList<String> = mutableListOf()
        val thirdEleven: MutableList<String> = mutableListOf()
        val fourthEleven: MutableList<String> = mutableListOf()
        val fifthEleven: MutableList<String> = mutableListOf()

        // Each name goes to the first list that still accepts it
        internalNames?.forEach { internalName ->
            when {
                // A name that no bucket accepts matches no branch and is dropped, because the when
                // has no else branch.
                EventUtils.canAddValueToList(firstEleven, internalName) -> firstEleven.add(internalName)
                EventUtils.canAddValueToList(secondEleven, internalName) -> secondEleven.add(internalName)
                EventUtils.canAddValueToList(thirdEleven, internalName) -> thirdEleven.add(internalName)
                EventUtils.canAddValueToList(fourthEleven, internalName) -> fourthEleven.add(internalName)
                EventUtils.canAddValueToList(fifthEleven, internalName) -> fifthEleven.add(internalName)
            }
        }

        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                put("suggested_services_left", suggestedServicesLeft)
                // ifEmpty turns an unused bucket into null, so it reaches putIfNotNull as null
                // rather than as an empty list.
                putIfNotNull("internal_names_1", firstEleven.ifEmpty { null })
                putIfNotNull("internal_names_2", secondEleven.ifEmpty { null })
                putIfNotNull("internal_names_3", thirdEleven.ifEmpty { null })
                putIfNotNull("internal_names_4", fourthEleven.ifEmpty { null })
                putIfNotNull("internal_names_5", fifthEleven.ifEmpty { null })
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    @Suppress("ComplexMethod")
    override fun reportTapToPayAction(
        eventAction: String,
        screenName: String,
        nfcEnabled: Boolean?,
        bluetoothAccessGranted: Boolean?,
        locationAccessGranted: Boolean?,
        deviceSupported: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.TAP_TO_PAY_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // The access fields are written only from inside the safeLet block.
                // deviceSupported is nested in it, so it depends on that block running and on its
                // own null check.
                safeLet(
                    nfcEnabled,
                    bluetoothAccessGranted,
                    locationAccessGranted
                ) { nfcEnabledValue, bluetoothAccessGrantedValue, locationAccessGrantedValue ->
                    put(AnalyticsConstants.FIELD_NFC_ACCESS, nfcEnabledValue)
                    put(AnalyticsConstants.FIELD_BLUETOOTH_ACCESS, bluetoothAccessGrantedValue)
                    put(AnalyticsConstants.FIELD_LOCATION_ACCESS, locationAccessGrantedValue)
                    deviceSupported?.let {
                        put(AnalyticsConstants.FIELD_DEVICE_SUPPORTED, deviceSupported)
                    }
                }
            },
            options = null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnlineBookingAction(
        screenName: String,
        eventAction: String,
        searchVisibility: Boolean?,
        facebookActive: Boolean?,
        googleActive: Boolean?,
        googleCanBeActivated: Boolean?,
        withFacebookTokenToPost: Boolean?,
        entrySource: AnalyticsConstants.OnlineBookingEntrySource?,
        instagramEntrySource: AnalyticsConstants.OnlineBookingInstagramEntrySource?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.ONLINE_BOOKING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                putIfNotNull("search_visibility", searchVisibility)
                putIfNotNull("facebook_active", facebookActive)
                putIfNotNull("is_google_active", googleActive)
                putIfNotNull("can_be_activated", googleCanBeActivated)
                putIfNotNull("with_fb_token", withFacebookTokenToPost)
                // entry_source prefers the Instagram entry source's value and falls back to the
                // general entry source.
                putIfNotEmpty(
                    "entry_source", instagramEntrySource?.value ?: entrySource?.value
                )
            }.toMutableMap(),
            null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessImportInviteAction(
        screenName: String,
        eventAction: String,
        noOfContacts: Int?,
        completedWithSuccess: Boolean?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_IMPORT_INVITE_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // The contact count and the success flag are each added only when non-null.
                noOfContacts?.let { put("no_of_contacts", it) }
                completedWithSuccess?.let { put("completed_with_success", it) }
            }.toMutableMap(),
            null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessReportAction(
        screenName: String,
        eventAction: String,
        period: String?,
        stafferId: String?,
        tileName: String?
    ) {
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BUSINESS_REPORT_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // Period, staffer id and tile name pass through putIfNotNull.
                putIfNotNull("period", period)
                putIfNotNull("staffer_id", stafferId)
                putIfNotNull("tile_name", tileName)
            }.toMutableMap(),
            null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun screenOpen(screen: SegmentScreen) {
        // Forwards only the screen name string to SegmentCommonUtils.
        SegmentCommonUtils.screenOpen(screen.screenName)
    }

    /**
     * Typed Segment events go to sendNewSegmentEvent with the enum-keyed property map unchanged.
     */
    override fun reportSegmentEvent(
        event: SegmentEvent,
        properties: Map<SegmentEventProperty, Any?>?
    ) = EventHelper.sendNewSegmentEvent(context, event, properties)

    /**
     * The six experiment fields are sent as typed Segment properties under EXPERIMENT_VIEWED.
     */
    override fun reportExperimentViewed(
        experimentId: String,
        experimentName: String,
        variationId: String,
        subjectId: String,
        subjectType: String,
        assignmentTimestamp: String
    ) = EventHelper.sendNewSegmentEvent(
        context,
        SegmentEvent.EXPERIMENT_VIEWED,
        mapOf(
            SegmentEventProperty.EXPERIMENT_ID to experimentId,
            SegmentEventProperty.EXPERIMENT_NAME to experimentName,
            SegmentEventProperty.VARIATION_ID to variationId,
            SegmentEventProperty.SUBJECT_ID to subjectId,
            SegmentEventProperty.SUBJECT_TYPE to subjectType,
            SegmentEventProperty.ASSIGNMENT_TIMESTAMP to assignmentTimestamp
        )
    )

    /**
     * The prefixed business id is sent under SegmentEvent.REGISTRATION_STARTED.
     */
    override fun reportRegistrationBusinessCreated(businessId: Int) =
        EventHelper.sendNewSegmentEvent(
            context,
            SegmentEvent.REGISTRATION_STARTED,
            mapOf(
                SegmentEventProperty.BUSINESS_ID to EventUtils.getIdWithPrefix(businessId)
            )
        )

    override fun reportRegistrationCompleted() = EventHelper.sendNewSegmentEvent(
        context,
        SegmentEvent.REGISTRATION_COMPLETED,
    )

    override fun reportBusinessNotificationAction(
        eventAction: String,
        taskType: String?,
        taskId: String?,
        customNotificationType: String?
    ) = EventHelper.sendEvent(
        event = AnalyticsConstants.Event.BUSINESS_NOTIFICATION_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("event_action", eventAction)
            // notification_type defaults to push. The task type is reported as screen_name, and
            // the task id is trimmed first.
            put("notification_type", customNotificationType ?: "push")
            putIfNotEmpty("screen_name", taskType)
            putIfNotEmpty("task_id", EventUtils.trimPropertyValueToMax100Signs(taskId))
        }.toMutableMap(),
        null,
        eventTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportBusinessCustomerInfoActionForClients(
        eventAction: String,
        activeTab: String,
        bciId: Int?
    ) = EventHelper.sendEvent(
        event = AnalyticsConstants.Event.BUSINESS_CUSTOMER_INFO_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            // screen_name is fixed to clients; bci_id is added only when non-null.
            put("screen_name", "clients")
            put("event_action", eventAction)
            put("active_tab", activeTab)
            putIfNotNull("bci_id", bciId)
        }.toMutableMap(),
        null,
        eventTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportBusinessCustomerInfoActionForSelectCustomersForMessageBlast(
        eventAction: String,
        entrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource,
        groupName: String,
        numberOfCustomers: Int,
        numberOfCustomersChoosing: Int?
    ) = EventHelper.sendEvent(
        event = AnalyticsConstants.Event.BUSINESS_CUSTOMER_INFO_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("screen_name", "group_details") // hardcoded value
            put("event_action", eventAction)
            // entry_source is the enum's value.
            put(
                "entry_source",
                entrySource.value
            )
            put("group_name", groupName)
            put("number_of_customers", numberOfCustomers)
            putIfNotNull("number_of_customers_choosing", numberOfCustomersChoosing)
        }.toMutableMap(),
        null,
        eventTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportMarketingBannerAction(
        screenName: String,
        pageSource: String,
        eventAction: String,
        bannerVariant: String,
    ) = EventHelper.sendEvent(
        event = AnalyticsConstants.Event.MARKETING_BANNER_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("screen_name", screenName)
            put("page_source", pageSource)
            put("event_action", eventAction)
            put("banner_variant", bannerVariant)
        }.toMutableMap(),
        null,
        eventTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportBoostAction(eventAction: String, screenName: String) =
        EventHelper.sendEvent(
            event = AnalyticsConstants.Event.BOOST_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                // Boost actions carry only the action and screen name, with no options.
                put("event_action", eventAction)
                put("screen_name", screenName)
            },
            null,
            eventTypes = listOf(EventDestinationType.FIREBASE)
        )

    override fun reportCheckoutAction(
        eventAction: String,
        screenName: String,
        customerInfo: PosCustomerInfo?,
        appointmentId: Int?,
        transactionId: Int?,
        checkoutFastCharge: String?,
        entrancePath: String?,
        paymentMethod: String?,
        shouldSendCheckoutFastCharge: Boolean,
        checkoutStatus: PosTransactionStatusType?,
        tipInfo: PosPaymentTip?,
        isCustomTip: Boolean
    ) = EventHelper.sendEvent(
        event = AnalyticsConstants.Event.CHECKOUT_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("event_action", eventAction)
            put("screen_name", screenName)
            // Customer, transaction and appointment ids all pass through getIdWithPrefix. The
            // payment and autopay flags are written even when customerInfo is null.
            put(
                "customer_details",
                EventUtils.getIdWithPrefix(customerInfo?.id)
            )
            put("customer_payments_details", customerInfo?.hasPayByApp)
            put("autopay", customerInfo?.autopayEnabled)
            put("transaction_id", EventUtils.getIdWithPrefix(transactionId))
            put("appointment_id", EventUtils.getIdWithPrefix(appointmentId))
            putIfNotNull("payment_method", paymentMethod)
            // checkout_fast_charge is written only when the caller asks for it, and then even if
            // its value is null.
            if (shouldSendCheckoutFastCharge) {
                put("checkout_fast_charge", checkoutFastCharge)
            }
            putIfNotNull("entrance_path", entrancePath)
            putIfNotNull("checkout_status", checkoutStatus?.toString())
            // With tip info, default_tip is set. A custom tip sends its amount as custom_amount.
            // Otherwise the amount goes to tip_value and the rate divided by 100 goes to
            // tip_percent, so a rate of 15 gives 0.15.
            tipInfo?.let {
                put("default_tip", it.isDefault)
                if (isCustomTip) {
                    put(
                        "custom_amount",
                        it.amountUnformatted?.toDouble()?.toDecimalString()
                    )
                } else {
                    put(
                        "tip_value",
                        it.amountUnformatted?.toDouble()?.toDecimalString()
                    )
                    put(
                        "tip_percent",
                        it.rate?.toDouble()?.div(100)?.toDecimalString()
                    )
                }
            }
        }.toMutableMap(),
        null,
        eventTypes = listOf(EventDestinationType.FIREBASE)
    )

    /**
     * Formats with the pattern %.2f under Locale.US, so 12.5 becomes 12.50 with a dot separator
     * whatever the device locale.
     */
    private fun Double.toDecimalString() = StringUtils.formatSafe("%.2f", Locale.US, this)

    override fun reportBusinessPaymentAction(
        eventAction: String,
        screenName: String,
        entrancePath: String?,
        paymentFeature: PaymentFeature?,
        stripeAccount: StripeAccountResponse?,
        tapToPayDeviceEligible: Boolean?,
        shouldSendTapToPayDeviceEligible: Boolean,
        splashVariant: String?,
        selectedPlatformFeeSetting: String?
    ) = EventHelper.sendEvent(
        event = AnalyticsConstants.Event.BUSINESS_PAYMENTS_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("event_action", eventAction)
            put("screen_name", screenName)
            // payment_feature uses AnalyticsUtils' analytic value for the feature.
            paymentFeature?.let {
                put("payment_feature", AnalyticsUtils.getPaymentFeatureAnalyticValue(it))
            }
            // With a Stripe account, kyc_status and the charges and payouts flags are added
            // together.
            stripeAccount?.let {
                put("kyc_status", AnalyticsUtils.getStripeAnalyticStatus(it))
                put("charges_enabled", it.chargesEnabled)
                put("payouts_enabled", it.payoutsEnabled)
            }
            // The tap-to-pay key is controlled by the separate flag and can carry null.
            if (shouldSendTapToPayDeviceEligible) {
                put("tap_to_pay_device_eligible", tapToPayDeviceEligible)
            }
            putIfNotNull("entrance_path", entrancePath)
            putIfNotEmpty("splash_variant", splashVariant)
            putIfNotEmpty("fee_setting_selected", selectedPlatformFeeSetting)
        }.toMutableMap(),
        null,
        eventTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun updateSegmentLocale() {
        // Identify with basic traits and a null event name; no event is sent.
        val traits = AnalyticsUtils.createBasicSegmentTraits(null)
        segmentIdentify(traits)
    }

    /**
     * Every identify in this object goes through here. Each one passes EventUtils.ownerId as the
     * user id and the basic Segment options, so noAppsFlyerOptions never applies to identify
     * calls.
     */
    internal fun segmentIdentify(traits: Traits) {
        Analytics.with(context)
            .identify(
                EventUtils.ownerId,
                traits,
                AnalyticsUtils.createBasicSegmentOptions()
            )
    }

    override fun reportBusinessCustomerInfoActionForCustomerDetails(
        eventAction: String,
        entrySource: AnalyticsConstants.CustomerDetailsEntrySource,
        isQuameraUser: Boolean
    ) {
        // quamera_user is always sent, as a Boolean, and the screen name is fixed to
        // customer_details whatever the entry source.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.BUSINESS_CUSTOMER_INFO_ACTION,
            context,
            mutableMapOf(
                Pair("screen_name", "customer_details"),
                Pair("event_action", eventAction),
                Pair("entry_source", entrySource.value),
                Pair("quamera_user", isQuameraUser),
            ),
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportQuameraWalletAction(
        eventAction: String,
        entrancePath: AnalyticsConstants.QuameraWalletEntrancePath,
        topNotificationBannerShown: String?,
        middleNotificationBannerShown: String?,
        overviewResponse: QuameraWalletOverviewResponse?,
        walletType: String
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.QUAMERA_WALLET_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                // screen_name is fixed to quamera_wallet_overview; the entrance path uses its
                // value.
                put("screen_name", "quamera_wallet_overview")
                put("entrance_path", entrancePath.value)
                put("wallet_type", walletType)
                // The when has no else branch, so adding a QuameraWalletKycStatus constant stops
                // this from compiling until it is mapped. A null response or null status leaves
                // kyc_flag out.
                putIfNotNull(
                    "kyc_flag",
                    when (overviewResponse?.kycStatus) {
                        null -> null
                        QuameraWalletKycStatus.ACTIVE -> "active"
                        QuameraWalletKycStatus.INACTIVE -> "inactive"
                    }
                )
                // payout_status is active or inactive from payoutsActive. Missing payout details
                // give null.
                putIfNotNull(
                    "payout_status", overviewResponse?.payoutDetails?.let { payoutDetails ->
                        if (payoutDetails.payoutsActive) "active"
                        else "inactive"
                    })
                // payout_method_added is true for a non-empty method list and false for an empty
                // one. It is null when the list or the details are missing.
                putIfNotNull(
                    "payout_method_added",
                    overviewResponse?.payoutDetails?.payoutMethods?.let {
                        it.isNotEmpty()
                    })
                // error_payout_tag is true if any method has an error code. An empty list gives
                // false.
                putIfNotNull(
                    "error_payout_tag",
                    overviewResponse?.payoutDetails?.payoutMethods?.any { it.errorCode != null })
                putIfNotNull(
                    "top_notification_banner_shown",
                    topNotificationBannerShown
                )
                putIfNotNull(
                    "middle_notification_banner_shown",
                    middleNotificationBannerShown
                )
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportGoogleBusinessProfileAction(
        screenName: String,
        eventAction: String,
        entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        exitSource: String?,
        accountsCount: Int?,
        locationsCount: Int?,
        matchName: Boolean?,
        matchAddress: GoogleBusinessProfileLocationCompareAddressState?,
        matchCategory: Boolean?,
        status: GoogleBusinessProfileLocationStatus?,
        previousStatus: GoogleBusinessProfileLocationStatus?,
        entryScreenName: String?,
        verificationMethod: GoogleBusinessProfileVerificationOptionMethod?,
        smsAvailable: Boolean?,
        phoneCallAvailable: Boolean?,
        emailAvailable: Boolean?,
        resendAvailable: Boolean?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.GOOGLE_BUSINESS_PROFILE_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // Typed values such as match_address, status and verification_method are passed as
                // objects, not converted to strings.
                put("entry_source", entrySource.value)
                putIfNotEmpty("exit_source", exitSource)
                putIfNotNull("accounts_count", accountsCount)
                putIfNotNull("locations_count", locationsCount)
                putIfNotNull("match_name", matchName)
                putIfNotNull("match_address", matchAddress)
                putIfNotNull("match_category", matchCategory)
                putIfNotNull("status", status)
                putIfNotNull("previous_status", previousStatus)
                putIfNotNull("entry_screen_name", entryScreenName)
                putIfNotNull("verification_method", verificationMethod)
                putIfNotNull("sms_available", smsAvailable)
                putIfNotNull("phone_call_available", phoneCallAvailable)
                putIfNotNull("email_available", emailAvailable)
                putIfNotNull("resend_available", resendAvailable)
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportNoShowProtectionAction(
        screenName: String,
        eventAction: String,
        nspSetting: AnalyticsConstants.NoShowProtectionSetting?,
        isDepositSetup: Boolean?,
        isCancellationFeeSetUp: Boolean?,
        percentageRulesCount: Int?,
        percentageRulesValues: List<Double?>?,
        percentageRuleValue: Double?,
        fixedAmountRulesCount: Int?,
        fixedAmountRulesValues: List<Double?>?,
        fixedAmountRuleValue: Double?,
        servicesCount: Int?,
        cancellationWindow: TimeDelta?,
        selectAllServices: Boolean?,
        entrancePath: String?,
        modalName: AnalyticsConstants.NoShowProtectionModalName?,
        canceledAppointments: Int?,
        lostRevenue: Double?,
        oldDepositShare: Float?,
        newDepositShare: Float?,
        applyChangeOption: PromoteDepositSplashApplyPeriod?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.NO_SHOW_PROTECTION_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // The protection setting and the modal name use their value fields.
                putIfNotNull("nsp_setting", nspSetting?.value)
                putIfNotNull("is_deposit_setup", isDepositSetup)
                putIfNotNull("is_cf_setup", isCancellationFeeSetUp)
                putIfNotNull("rules_number_percentage", percentageRulesCount)
                putIfNotNull("rules_value_percentage", percentageRulesValues)
                putIfNotNull("value_percentage", percentageRuleValue)
                putIfNotNull("rules_number_fixed_amount", fixedAmountRulesCount)
                putIfNotNull("rules_value_fixed_amount", fixedAmountRulesValues)
                putIfNotNull("value_fixed_amount", fixedAmountRuleValue)
                putIfNotNull("services_number", servicesCount)
                // The cancellation window is mapped from the TimeDelta by
                // AnalyticsUtils.mapTimeDeltaToCancellationWindow.
                putIfNotNull(
                    "cancellation_window",
                    AnalyticsUtils.mapTimeDeltaToCancellationWindow(cancellationWindow)
                )
                putIfNotNull("select_all", selectAllServices)
                putIfNotNull("entrance_path", entrancePath)
                putIfNotNull("modal_name", modalName?.value)
                putIfNotNull("canceled_appointments", canceledAppointments)
                putIfNotNull("lost_revenue", lostRevenue)
                putIfNotNull("old_deposit_share", oldDepositShare)
                putIfNotNull("new_deposit_share", newDepositShare)
                // The apply period is sent as its enum name lowercased with Kotlin's
                // locale-independent lowercase, so a constant FOO_BAR becomes foo_bar.
                putIfNotNull(
                    "apply_change_option",
                    applyChangeOption?.name?.lowercase()
                )
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportRefundAction(
        screenName: String,
        eventAction: String,
        paymentType: String,
        receiptStatus: String?,
        paymentRowSelected: String?,
        refundType: String?,
        refundAmount: Int?,
        basketPaymentId: String?,
        entrancePath: String?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.REFUND_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // payment_type is required; every later field is optional.
                put("payment_type", paymentType)
                putIfNotNull("receipt_status", receiptStatus)
                putIfNotNull("payment_row_selected", paymentRowSelected)
                putIfNotNull("refund_type", refundType)
                putIfNotNull("refund_amount", refundAmount)
                putIfNotNull("basket_payment_id", basketPaymentId)
                putIfNotNull("entrance_path", entrancePath)
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportLoyaltyProgramAction(
        eventAction: String,
        screenName: String,
        loyaltyCardsActivated: Boolean?,
        loyaltyProgramId: String?,
        clickSource: String?,
        deeplinkTrafficData: DeeplinkTrafficData?,
        taskId: String?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.LOYALTY_CARD_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                putIfNotNull("loyalty_cards_activated", loyaltyCardsActivated)
                putIfNotNull("loyalty_program_id", loyaltyProgramId)
                putIfNotNull("click_source", clickSource)
                // traffic_source and traffic_channel come from the deeplink traffic data when
                // provided.
                putIfNotNull("traffic_source", deeplinkTrafficData?.trafficSource)
                putIfNotNull("traffic_channel", deeplinkTrafficData?.trafficChannel)
                putIfNotNull("task_id", taskId)
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportQuameraPayEnabled(entrancePath: String) {
        // Goes to BRANCH, APPSFLYER and ITERABLE, and not to FIREBASE.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.QUAMERA_PAY_ENABLED,
            context,
            mutableMapOf<String, Any?>().apply {
                put("entrance_path", entrancePath)
            },
            null,
            listOf(
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.ITERABLE
            )
        )
    }

    override fun reportCopilotAction(
        screenName: CopilotScreenName,
        eventAction: CopilotEventAction,
        source: CopilotEventSource,
        additionalProperties: Map<String, Any?>?
    ) {
        val properties: MutableMap<String, Any?> = createFirebaseEventProperties(
            screenName,
            eventAction,
            "source" to source
        )
        // additionalProperties are copied after the base map, so they can replace its keys,
        // including source.
        additionalProperties?.let {
            properties.putAll(it)
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.COPILOT_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }
}
