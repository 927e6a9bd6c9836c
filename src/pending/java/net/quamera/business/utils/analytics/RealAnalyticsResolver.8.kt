package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.walkthrough.WalkthroughStepType
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.tablet.webviewinterface.analytics.AnalyticsDispatchInputData
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.analytics.features.businessmaintab.AppointmentsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.BusinessMainTabScreenName
import net.quamera.business.utils.analytics.features.businessmaintab.CheckoutBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ClientCardsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.MarketingBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull

/**
 * Each report method chooses its destinations explicitly; a destination that is not listed never
 * receives that event.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    private lateinit var context: Application

    override fun reportWalkthroughAction(
        eventAction: String,
        screenName: String,
        walkthroughName: WalkthroughType?,
        currentStep: WalkthroughStepType?,
    ) {
        // This starts from an empty map, not createBasicEventProperties, so none of the basic
        // properties are included. An empty screenName is omitted.
        val properties = LinkedHashMap<String, Any>().apply {
            put("event_action", eventAction)
            StringUtils.letNotEmpty(screenName) { put("screen_name", it) }
            // The walkthrough and step values are stored as they are, not converted with toString
            // as color_scheme is below.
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

    /**
     * Returns without sending anything if the input, its event name or its properties are null.
     * One web view event can lead to one, two or three sends, depending on the checks below.
     */
    override fun reportEventFromWebView(analyticsDispatchInputData: AnalyticsDispatchInputData?) {
        val eventName = analyticsDispatchInputData?.eventName ?: return
        val properties = analyticsDispatchInputData.properties ?: return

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

        // This is in addition to the send above. The same properties are sent again under
        // MERCHANT_REGISTRATION_COMPLETED, to Branch only, so Branch receives both event names.
        if (eventName == AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED.eventName) {
            EventHelper.sendEvent(
                AnalyticsConstants.Event.MERCHANT_REGISTRATION_COMPLETED,
                context,
                properties,
                null,
                listOf(EventDestinationType.BRANCH),
            )
        }
        // This is a literal name match. Only this web view event also reaches Firebase; every
        // other one reaches just Branch, AppsFlyer and Facebook.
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
        // The properties are null, so this event carries no property map, not even the basic
        // properties.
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
        val properties = LinkedHashMap<String, Any>()
        val traits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.SUBSCRIPTION_TRIAL_SELECT_PLAN_CLICKED)
        val paymentSourceName = AnalyticsUtils.getPaymentSource()
        properties["subscription_payment_method"] = paymentSourceName
        traits["subscription_payment_method"] = paymentSourceName
        // The payment source goes into both the Segment traits and the event properties. The
        // identify call runs before the event is sent.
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
        val properties = LinkedHashMap<String, Any>().apply {
            AnalyticsUtils.putBusinessEmailToProperties(this)
            put("event_action", eventAction)
            // screen_name is always put, even when empty, while the three optional values below
            // are dropped when null or empty.
            put("screen_name", screenName)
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
        val properties = LinkedHashMap<String, Any>().apply {
            AnalyticsUtils.putOwnerIdToProperties(this)
            AnalyticsUtils.putBusinessEmailToProperties(this)
            put("event_action", eventAction)
            put("screen_name", screenName)
            // This is converted to its string form; the other values are stored with their own
            // types.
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
        // buildMap yields a read-only map; toMutableMap passes a mutable copy to sendEvent.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SERVICES_ACTION,
            context,
            buildMap<String, Any> {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // A null or empty source or text is omitted; the null checks below only skip null.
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
        additionalProperties: Map<String, Any>?,
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SERVICES_ACTION,
            context,
            buildMap<String, Any> {
                put("event_action", eventAction)
                put("screen_name", screenName)
                // These entries are added after the fixed keys, so an entry named event_action or
                // screen_name replaces the values passed as arguments.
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
            buildMap<String, Any> {
                put("event_action", eventAction)
                put("screen_name", screenName)
                putIfNotEmpty("source", source)
                // With a null service, none of the three service keys are sent. Null variants
                // count as zero. For example, two variants give no_of_variant 2 and a two-element
                // list of prefixed ids.
                if (service != null) {
                    // Unlike serviceId in the other overload, this id goes through
                    // getIdWithPrefix, so the two overloads send service_id in different forms.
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
        val properties = LinkedHashMap<String, Any>().apply {
            putIfNotNull("assigned_services", assignedServices)
            putIfNotNull("all_services", allServices)
            putIfNotNull("services_newly_assigned", servicesNewlyAssigned)
            putIfNotNull("services_changed", servicesChanged)
            putIfNotNull("services_unassigned", servicesUnassigned)
            putIfNotNull("multi_counter", multiCounter)
        }
        // The properties carry no event_action or screen_name; those are passed separately. Counts
        // that are null are omitted, but zero is kept.
        reportExperimentAction(
            experimentName = "service_type",
            screenName = screenName,
            eventAction = eventAction,
            additionalProperties = properties,
        )
    }

    override fun reportBusinessMainTabActionForAppointments(eventAction: AppointmentsBusinessMainTabEventAction) {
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
        // ui_version is always added as a string. The instagram flags are added only when
        // non-null, through the callback applied to the shared main-tab properties.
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
}
