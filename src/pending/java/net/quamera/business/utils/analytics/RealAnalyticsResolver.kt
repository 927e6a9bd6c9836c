package net.quamera.business.utils.analytics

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
import net.quamera.business.utils.EventDestinationType

/**
 * Singleton that routes every report in this file to the Firebase destination only. Each method
 * builds a fresh property map per call, so no state is shared between events.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {
    /**
     * Must be set through setContext before any other member is used. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    /**
     * Lets Java callers write RealAnalyticsResolver.setContext(app) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun setContext(application: Application) {
        context = application
    }

    /**
     * Looked up on every read rather than cached, so it also depends on setContext having run.
     */
    val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(context)

    // Segment options with the AppsFlyer integration turned off
    private val noAppsFlyerOptions: Options
        get() =
            AnalyticsUtils.createBasicSegmentOptions().apply {
                setIntegration("AppsFlyer", false)
            }

    override val oldSegmentBusinessId: String?
        get() = EventUtils.getSegmentBusinessId(context, null)

    /**
     * Traits start from the event name, and the common business details are added before
     * identifying, so they reach Segment in the same call.
     */
    override fun oldSegmentIdentify(eventName: String) {
        val traits = AnalyticsUtils.createBasicSegmentTraits(eventName)
        AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(
            segmentTraits = traits,
            businessDetails = AnalyticsUtils.businessDetails
        )

        segmentIdentify(traits)
    }

    override fun reportSignInStarted() {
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
     * Logout, login and password reset all share LOGIN_LOGOUT_ACTION. The screen_name value is
     * what tells them apart, so keep it distinct in each method.
     */
    override fun reportLogout(eventAction: String, logoutReason: String?) {
        val properties = mutableMapOf<String, Any>()
        properties["screen_name"] = "logout_modal"
        properties["event_action"] = eventAction
        // The map holds non-null values only, so the reason and the stored login method are
        // attached only when a reason is given. A logout without a reason carries just screen_name
        // and event_action.
        logoutReason?.let {
            properties["event_reason"] = it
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
     * Unlike logout, a login with a reason never records the login method.
     */
    override fun reportLogin(eventAction: String, loginReason: String?) {
        val properties = mutableMapOf<String, Any>()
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

    override fun reportPasswordReset(eventAction: String) {
        val properties = mutableMapOf<String, Any>()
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

    override fun reportOnBoardingLocationChosen() {
        val properties = mutableMapOf<String, Any>()
        // This event carries only the account info the helper writes. Without it the map is empty.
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
        val properties = mutableMapOf<String, Any>()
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
     * Identifiers are always added. Phone and email are added only when businessDetails is
     * non-null.
     */
    override fun reportOnBoardingEditLocationPin(
        isLocationAdjusted: Boolean,
        locationDefault: String,
        locationAdjusted: String,
        locationMapMoves: Int
    ) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.businessDetails?.run {
            AnalyticsUtils.putBusinessOwnerPhoneToProperties(properties, phoneWithPrefix)
            AnalyticsUtils.putBusinessEmailToProperties(properties, ownerEmail)
        }

        // These are written after the helper calls, so if a key clashes, these values win.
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
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putAccountInfoToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_OPENING_HOURS_ADDED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingServicesAdded() {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putAccountInfoToProperties(properties)
        // Services added and onboarding completed send business details on top of the account info
        // that the earlier onboarding steps send.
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
        val properties = mutableMapOf<String, Any>()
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

    override fun reportMaxLeadTimeWarning(fromPopUp: Boolean, accepted: Boolean) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        // For example, accepted = false sends answer = "keep_short".
        val answer = if (accepted) "accept" else "keep_short"
        properties["answer"] = answer

        // Both event names carry the same properties. Only the source of the warning changes the
        // name.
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

    override fun reportConfirmationModeHintShown() {
        val properties = mutableMapOf<String, Any>()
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
        val properties = mutableMapOf<String, Any>()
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
     * Min lead, max lead and reschedule changes share this property layout and differ only in the
     * event name. Null intervals go to the helper unchanged.
     */
    override fun reportMinLeadTimeChanged(oldValue: TimeInterval?, newValue: TimeInterval?) {
        val properties = mutableMapOf<String, Any>()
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
        val properties = mutableMapOf<String, Any>()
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
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putTranslatedTimeIntervalToProperties(properties, oldValue, newValue)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.RESCHEDULE_CHANGE,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportCoverPhotoChanged() {
        val properties = mutableMapOf<String, Any>()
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
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.COVER_PHOTO_ADDED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * The screen-shown and retry events collect identical properties, so a change to one usually
     * belongs in the other too.
     */
    override fun reportNoConnectionScreen(
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    ) {
        val properties = mutableMapOf<String, Any>()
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
            AnalyticsConstants.Event.NO_CONNECTION_SCREEN_SHOWN,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportNoConnectionRetry(
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    ) {
        val properties = mutableMapOf<String, Any>()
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
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        // Written after the identifier helper, so this key is set even when no business is loaded.
        properties["No_Internet"] = noInternet

        EventHelper.sendEvent(
            AnalyticsConstants.Event.OFFLINE_MODE_STARTED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }
}
