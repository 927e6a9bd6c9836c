package net.quamera.business.utils.analytics

import android.app.Application
import android.net.ConnectivityManager
import android.os.Build
import java.util.Calendar
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.NetworkUtils
import net.quamera.business.utils.EventDestinationType
import net.quamera.common.base.utils.putIfNotNull

/**
 * The single shared instance serves every caller, and the Application it holds is set once for all
 * of them.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every report method reads this property, so calling any of them before it is assigned throws
     * UninitializedPropertyAccessException. Because the resolver is an object, one assignment
     * serves the whole process.
     */
    private lateinit var context: Application

    override fun reportInviteProcessStarted(
            pageSource: String,
            eventAction: String,
            context: String?
    ) {
        val props = AnalyticsUtils.createBasicEventProperties()
        props["page_source"] = pageSource
        // When context is null the key is left out rather than stored as null.
        putIfNotNull(props, "context", context)
        props["event_action"] = eventAction

        // This is derived only from eventAction. "import_and_invite" gives "address_book", and any
        // other action, including an empty string, gives "no_import".
        props["import_source"] =
                if (eventAction == "import_and_invite") {
                    "address_book"
                } else {
                    "no_import"
                }

        // This must be qualified. Inside this method the parameter named context (a String?)
        // shadows the Application property, and a bare name would not resolve to the Application.
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.INVITE_PROCESS_STARTED,
                context = RealAnalyticsResolver.context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(
                        EventDestinationType.FIREBASE,
                        EventDestinationType.SEGMENT
                )
        )
    }

    override fun reportDeeplinkError(deeplinkUrl: String?) {
        val props = AnalyticsUtils.createBasicEventProperties()
        // A null URL leaves the URL key out, but the error event is still sent.
        deeplinkUrl?.let {
            props["URL"] = deeplinkUrl
        }

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.DEEPLINK_ERROR,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(
                        EventDestinationType.FIREBASE,
                        EventDestinationType.SEGMENT
                )
        )
    }

    // REGISTRATION
    override fun reportBusinessRegistrationStartedWithEmail(email: String?, method: String) {
        val props = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(props, email)
        props["registration_method"] = method
        // The timestamp is taken when this method runs, in the device's default time zone, and
        // formatted with seconds.
        props["onboarding_start_date"] =
                DateFormatUtils.formatDateWithSeconds(Calendar.getInstance().time)

        // This is the only event here sent to BRANCH, APPSFLYER and FACEBOOK as well as FIREBASE
        // and SEGMENT. Removing a destination drops the event for that service.
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BUSINESS_REGISTRATION_STARTED_WITH_EMAIL,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(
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

        // If no country is given the event is still sent, without country_selected.
        countrySelected?.let {
            props["country_selected"] = it
        }

        // This event goes to FIREBASE only, so it does not appear in SEGMENT.
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.ONBOARDING_COUNTRY_SELECTION,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportEnableMobilePaymentsScreenOpened() {
        val props = AnalyticsUtils.createBasicEventProperties()
        // When getBusinessDetails returns null, the event is still sent, only without the business
        // and owner name properties.
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessNameToProperties(props, businessDetails.name)
            AnalyticsUtils.putBusinessOwnerNameToProperties(props, businessDetails.ownerFullName)
        }

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.ENABLE_MOBILE_PAYMENTS_SCREEN_OPENED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(
                        EventDestinationType.SEGMENT
                )
        )
    }

    // PRICING

    override fun reportSubscriptionClickedOnSettingsList() {
        val props = AnalyticsUtils.createBasicEventProperties()
        // A null result from getBusinessDetails skips the name properties but not the event.
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessNameToProperties(props, businessDetails.name)
            AnalyticsUtils.putBusinessOwnerNameToProperties(props, businessDetails.ownerFullName)
        }

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.SUBSCRIPTION_CLICKED_ON_SETTINGS_LIST,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.SEGMENT)
        )
    }

    override fun reportReferralCodeClicked() {
        // This starts from a plain map instead of createBasicEventProperties. The properties are
        // limited to the ids added by the next call.
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(props)

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.SIMPLIFIED_REFERRAL_CODE_CLICKED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportReferralSharedClicked() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.SIMPLIFIED_REFERRAL_SHARE_CLICKED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportSimplifiedReferralOpened() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.SIMPLIFIED_REFERRAL_OPENED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    // BOOST
    override fun reportBoostClickedOnMarketingList() {
        val props = AnalyticsUtils.createBasicEventProperties()
        // The event is sent whether or not business details are available; only the name
        // properties depend on them.
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessNameToProperties(props, businessDetails.name)
            AnalyticsUtils.putBusinessOwnerNameToProperties(props, businessDetails.ownerFullName)
        }

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BOOST_CLICKED_ON_MARKETING_LIST,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.SEGMENT)
        )
    }

    override fun reportPortfolioPhotosAdded() {
        val props = AnalyticsUtils.createBasicEventProperties()
        val usersProps = mutableMapOf<String, Any>()
        AnalyticsUtils.getBusinessDetails()?.let { businessDetails ->
            AnalyticsUtils.putBusinessEmailToProperties(usersProps, businessDetails.ownerEmail)
        }

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.PORTFOLIO_PHOTOS_ADDED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.SEGMENT)
        )
    }

    override fun reportExperimentAction(
            experimentName: String,
            screenName: String,
            eventAction: String,
            additionalProperties: Map<String, Any>?
    ) {
        // The properties map is built inline per call. Nothing is shared between events.
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.EXPERIMENT_ACTION,
                context = context,
                properties = mutableMapOf<String, Any?>().apply {
                    // Entries from additionalProperties are added last, so a caller key of
                    // experiment_name, screen_name or event_action overwrites the fixed value set
                    // here.
                    put("experiment_name", experimentName)
                    put("screen_name", screenName)
                    put("event_action", eventAction)
                    additionalProperties?.let { putAll(it) }
                },
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportProviderTemporaryAction(
            screenName: String,
            eventAction: String,
            additionalProperties: Map<String, Any>?
    ) {
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.PROVIDER_TEMPORARY_ACTION,
                context = context,
                properties = mutableMapOf<String, Any?>().apply {
                    // additionalProperties is merged after these keys, so a caller entry with the
                    // same name replaces screen_name or event_action.
                    put("screen_name", screenName)
                    put("event_action", eventAction)
                    additionalProperties?.let { putAll(it) }
                },
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE)
        )
    }

    /////////////////////
    // BCR
    /////////////////////

    override fun reportBCRStarted() {
        // A fresh map is built per call, so each event carries only the email added by the helper
        // below.
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_STARTED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT, EventDestinationType.BRANCH)
        )
    }

    override fun reportBCRVerify() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_VERIFY,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRStripeKYCStarted() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_STRIPE_KYC_STARTED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCROrderTerminalStarted() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_ORDER_TERMINAL_STARTED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRCardReaderConnectionInProgress() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_CARD_READER_CONNECTION_IN_PROGRESS,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRBuySubscriptionFromBCR() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_BUY_SUBSCRIPTION_FROM_BCR,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

    override fun reportBCRResetAccountStarted() {
        val props = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(props)
        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_RESET_ACCOUNT_STARTED,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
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
        // This starts from an empty map, not createBasicEventProperties, so the event carries only
        // the keys set below.
        val props = mutableMapOf<String, Any?>()

        props["platform"] = "android_mobile"
        // This is the integer API level of the device, for example 33, not a release name string.
        props["software_version"] = Build.VERSION.SDK_INT
        props["reader_type"] = readerType
        // A null serial number is still stored, as an explicit null value under reader_sn. The map
        // allows null values.
        props["reader_sn"] = readerSerialNumber
        props["connection_status"] = connectionStatus
        // A null failureCode is stored as null under its key, unlike failure_reason below, which
        // is omitted when null.
        props["failure_code"] = failureCode

        // The reason text goes through EventUtils.trimPropertyValueToMax100Signs before it is
        // stored. A null reason adds no key at all.
        failureReason?.let { props["failure_reason"] = EventUtils.trimPropertyValueToMax100Signs(it) }
        // connectivityManager may be null and is passed on unchanged. Whatever getDnsAddress
        // returns, null included, is stored.
        props["dns_server_number"] = NetworkUtils.getDnsAddress(connectivityManager)

        EventHelper.sendEvent(
                eventName = AnalyticsConstants.Event.BCR_CARD_READER_CONNECT,
                context = context,
                properties = props,
                usersProperties = null,
                sendToDestinations = listOf(EventDestinationType.FIREBASE, EventDestinationType.SEGMENT)
        )
    }

}
