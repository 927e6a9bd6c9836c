/*
 * Turns onboarding and services user actions into analytics events and hands each one to the
 * injected AnalyticsSender, which is the class's only state. Each report method builds a new
 * property map per call, writes event_action and screen_name first, then adds its optional extras,
 * and wraps the map in AnalyticsEventData with a one-element destination list. Nothing is kept
 * between calls, so the methods can be called in any order. Keys are written in sequence into a
 * mutable map, so a later write to the same key replaces an earlier one.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers.real

import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsSender
import net.quamera.kmp.business.onboarding.logic.utils.analytics.EventUtils
import net.quamera.kmp.common.logic.analytics.AnalyticsEventData
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen
import net.quamera.kmp.common.logic.analytics.EventDestinationType
import net.quamera.kmp.common.logic.analytics.MapUtils.putIfNotEmpty
import net.quamera.kmp.common.logic.analytics.MapUtils.putIfNotNull
import net.quamera.kmp.common.logic.resolvers.CommonRealAnalyticsResolver

/**
 * Every onboarding report below is sent as the business onboarding action event to Firebase. The
 * pass-through methods at the end send their data unchanged.
 */
class RealAnalyticsResolver(
    private val sender: AnalyticsSender
) : CommonRealAnalyticsResolver(),
    AnalyticsResolver {

    /**
     * The simplest report: the property map holds exactly the two keys event_action and
     * screen_name and nothing else.
     */
    override fun reportBusinessOnBoardingAction(eventAction: String, screenName: String) {
        sender.sendEvent(
            AnalyticsEventData(
                eventName = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.eventName,
                properties = mutableMapOf<String, Any?>().apply {
                    this["event_action"] = eventAction
                    this["screen_name"] = screenName
                },
                eventTypes = listOf<EventDestinationType>(
                    EventDestinationType.FIREBASE
                )
            )
        )
    }

    /**
     * additionalProperties are copied in after the two base keys, so an extra entry named
     * event_action or screen_name replaces the value passed in. A null map adds nothing because
     * orEmpty turns it into an empty one.
     */
    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>?
    ) {
        sender.sendEvent(
            AnalyticsEventData(
                eventName = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.eventName,
                properties = mutableMapOf<String, Any?>().apply {
                    this["event_action"] = eventAction
                    this["screen_name"] = screenName
                    putAll(additionalProperties.orEmpty())
                },
                eventTypes = listOf<EventDestinationType>(
                    EventDestinationType.FIREBASE
                )
            )
        )
    }

    /**
     * message is first passed through EventUtils.trimPropertyValueToMax100Signs, and that result
     * goes to putIfNotNull under the message key. The two base keys are set whatever message is.
     */
    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        message: String?
    ) {
        sender.sendEvent(
            AnalyticsEventData(
                eventName = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.eventName,
                properties = mutableMapOf<String, Any?>().apply {
                    this["event_action"] = eventAction
                    this["screen_name"] = screenName
                    putIfNotNull(
                        "message",
                        EventUtils.trimPropertyValueToMax100Signs(message)
                    )
                },
                eventTypes = listOf<EventDestinationType>(
                    EventDestinationType.FIREBASE
                )
            )
        )
    }

    override fun reportBusinessOnBoardingActionForServices(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        numberOfServices: Int?
    ) {
        sender.sendEvent(
            AnalyticsEventData(
                eventName = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.eventName,
                properties = mutableMapOf<String, Any?>().apply {
                    this["event_action"] = eventAction
                    this["screen_name"] = screenName
                    // no_of_services is the only optional property written here. Zero is not null,
                    // so a count of 0 reaches putIfNotNull as a value like any other count.
                    putIfNotNull(
                        "no_of_services",
                        numberOfServices
                    )
                },
                eventTypes = listOf<EventDestinationType>(
                    EventDestinationType.FIREBASE
                )
            )
        )
    }

    override fun reportBusinessOnBoardingActionForServicesHints(
        eventAction: String,
        screenName: String,
        suggestedServicesLeft: Int,
        internalNames: List<String>?
    ) {
        // Five buckets that split the names across the properties internal_names_1 to
        // internal_names_5. EventUtils.canAddValueToList decides, for each bucket in turn, whether
        // the name may be added to it.
        val internalNamesGroup1: MutableList<String> = mutableListOf()
        val internalNamesGroup2: MutableList<String> = mutableListOf()
        val internalNamesGroup3: MutableList<String> = mutableListOf()
        val internalNamesGroup4: MutableList<String> = mutableListOf()
        val internalNamesGroup5: MutableList<String> = mutableListOf()
        // Each name goes to the first group that still accepts it
        internalNames.orEmpty().forEach {
            // The when has no else branch, so a name that none of the five buckets accepts is
            // dropped. Each name starts its search at bucket 1 again. With inputs a, b, c, where
            // bucket 1 refuses b but then accepts c, b lands in bucket 2 and c in bucket 1, so the
            // buckets need not follow input order.
            when {
                EventUtils.canAddValueToList(
                    internalNamesGroup1,
                    it
                ) -> internalNamesGroup1.add(it)
                EventUtils.canAddValueToList(
                    internalNamesGroup2,
                    it
                ) -> internalNamesGroup2.add(it)
                EventUtils.canAddValueToList(
                    internalNamesGroup3,
                    it
                ) -> internalNamesGroup3.add(it)
                EventUtils.canAddValueToList(
                    internalNamesGroup4,
                    it
                ) -> internalNamesGroup4.add(it)
                EventUtils.canAddValueToList(
                    internalNamesGroup5,
                    it
                ) -> internalNamesGroup5.add(it)
            }
        }
        sender.sendEvent(
            AnalyticsEventData(
                eventName = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.eventName,
                properties = mutableMapOf<String, Any?>().apply {
                    this["event_action"] = eventAction
                    this["screen_name"] = screenName
                    // suggested_services_left is written unconditionally, so a count of 0 is sent
                    // as well.
                    this["suggested_services_left"] = suggestedServicesLeft
                    // takeIf turns an empty bucket into null, so only buckets that received at
                    // least one name reach putIfNotNull as lists. With null or empty
                    // internalNames, all five become null.
                    putIfNotNull(
                        "internal_names_1",
                        internalNamesGroup1.takeIf { it.isNotEmpty() }
                    )
                    putIfNotNull(
                        "internal_names_2",
                        internalNamesGroup2.takeIf { it.isNotEmpty() }
                    )
                    putIfNotNull(
                        "internal_names_3",
                        internalNamesGroup3.takeIf { it.isNotEmpty() }
                    )
                    putIfNotNull(
                        "internal_names_4",
                        internalNamesGroup4.takeIf { it.isNotEmpty() }
                    )
                    putIfNotNull(
                        "internal_names_5",
                        internalNamesGroup5.takeIf { it.isNotEmpty() }
                    )
                },
                eventTypes = listOf<EventDestinationType>(
                    EventDestinationType.FIREBASE
                )
            )
        )
    }

    override fun reportServicesAction(
        eventAction: String,
        screenName: String,
        source: String?,
        serviceTypeId: Int?,
        serviceId: Int?,
        text: String?
    ) {
        sender.sendEvent(
            AnalyticsEventData(
                eventName = AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.eventName,
                properties = mutableMapOf<String, Any?>().apply {
                    this["event_action"] = eventAction
                    this["screen_name"] = screenName
                    // source and text are optional strings added through putIfNotEmpty, while the
                    // two numeric ids use putIfNotNull. All four are written after the base keys
                    // and independently of each other, so any mix of them may be present.
                    putIfNotEmpty(
                        "source",
                        source
                    )
                    putIfNotNull(
                        "service_type_id",
                        serviceTypeId
                    )
                    putIfNotNull(
                        "service_id",
                        serviceId
                    )
                    putIfNotEmpty(
                        "text",
                        text
                    )
                },
                eventTypes = listOf<EventDestinationType>(
                    EventDestinationType.FIREBASE
                )
            )
        )
    }

    /**
     * Unlike the report methods, here the caller supplies the event name, properties and
     * destination list, so nothing forces Firebase as the destination.
     */
    override fun sendEvent(analyticsEventData: AnalyticsEventData) {
        sender.sendEvent(analyticsEventData)
    }

    override fun screenOpen(analyticsScreen: AnalyticsScreen) {
        sender.screenOpen(analyticsScreen)
    }

    override fun oldSegmentIdentify(eventName: String) {
        sender.oldSegmentIdentify(eventName)
    }
}
