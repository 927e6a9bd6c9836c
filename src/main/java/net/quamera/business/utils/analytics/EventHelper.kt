/*
 * Sends one analytics event to each destination the caller lists (Firebase, Segment, Branch,
 * AppsFlyer, Facebook, Iterable), adding shared or standard properties and converting them into
 * the shape each SDK accepts. Both public entry points end in a debug and test hook that checks
 * the event name against name sets stored in the app cache. On a match it logs the event and may
 * show a toast, and it can prepend the event to a cached list of sent events. The app cache is the
 * only state shared between calls, and the debug hook always runs after the destinations have been
 * called.
 */
package net.quamera.business.utils.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import io.branch.referral.util.BranchEvent
import java.io.Serializable
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.survicate.SurvicateUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import org.json.JSONObject

object EventHelper {

    private const val EVENT_NAME_MAX_LENGTH = 40

    /**
     * Firebase events with more merged parameters than this are still logged in full, and a
     * non-fatal exception is also recorded in Crashlytics.
     */
    private const val FIREBASE_EVENT_MAX_PARAMS_COUNT = 25

    private const val TAG = "EventHelper"

    /**
     * Enum keys are turned into their propertyName strings; if two keys share a propertyName,
     * mapKeys keeps the later entry. Null options and event types make the debug text label the
     * destination "New Segment".
     */
    fun sendNewSegmentEvent(
        context: Context,
        event: SegmentEvent,
        properties: Map<SegmentEventProperty, Any?>? = null
    ) {
        val propertiesMap = properties?.mapKeys { (key, _) ->
            key.propertyName
        }

        SegmentCommonUtils.track(event.eventName, propertiesMap)

        handleDebugAndTestEventSending(
            eventName = event.eventName,
            context = context,
            properties = propertiesMap,
            options = null,
            eventTypes = null,
        )
    }

    fun sendEvent(
        event: AnalyticsConstants.Event,
        context: Context,
        properties: Map<String, Any?>?,
        options: Options?,
        eventTypes: List<EventDestinationType>,
    ) {
        sendEvent(event.eventName, context, properties, options, eventTypes)
    }

    /**
     * Destinations are handled in list order, so a type listed twice is sent twice; an empty list
     * sends nothing but still reaches the debug hook.
     */
    fun sendEvent(
        eventName: String,
        context: Context,
        properties: Map<String, Any?>?,
        options: Options?,
        eventTypes: List<EventDestinationType>,
    ) {
        displayToastIfNameTooLong(context, eventName)

        eventTypes.forEach {
            when (it) {
                EventDestinationType.FIREBASE -> {
                    sendFirebaseEvent(
                        context = context,
                        eventName = eventName,
                        properties = properties,
                    )
                    // Survicate gets the caller's raw properties, without the standard fingerprint
                    // and email that the Firebase path adds.
                    SurvicateUtils.handleFirebaseEvent(eventName, properties)
                }
                EventDestinationType.SEGMENT -> {
                    sendSegmentEvent(
                        context = context,
                        eventName = eventName,
                        properties = properties,
                        options = options,
                    )
                }
                EventDestinationType.BRANCH -> {
                    sendBranchEvent(
                        context = context,
                        eventName = eventName,
                        properties = properties,
                    )
                }
                EventDestinationType.APPSFLYER -> {
                    sendAppsFlyerEvent(
                        eventName = eventName,
                        context = context,
                        properties = properties,
                    )
                }
                EventDestinationType.FACEBOOK -> {
                    sendFacebookEvent(
                        eventName = eventName,
                        context = context,
                        properties = properties,
                    )
                }
                EventDestinationType.ITERABLE -> {
                    sendIterableEvent(
                        eventName = eventName,
                        properties = properties,
                    )
                }
            }
        }

        handleDebugAndTestEventSending(
            eventName = eventName,
            context = context,
            properties = properties,
            options = options,
            eventTypes = eventTypes,
        )
    }

    private fun displayToastIfNameTooLong(context: Context, eventName: String) {
    }

    // FIREBASE

    private fun getBundleFromValueMap(properties: Map<String, Any?>?): Bundle {
        // Each key passes through EventUtils.replaceMarksInString, so two keys that become equal
        // after replacement overwrite each other. Strings and Ints keep their type; lists become
        // joinToString text, e.g. listOf("a", "b") gives "a, b"; anything else, including Long,
        // Double and null, is stored as toString() text, so null becomes "null".
        val bundle = Bundle()
        if (properties.isNullOrEmpty()) {
            return bundle
        }
        val keys = properties.keys
        for (key in keys) {
            val value = properties[key]
            when {
                value is String -> bundle.putString(EventUtils.replaceMarksInString(key), value)
                value is Int -> bundle.putInt(EventUtils.replaceMarksInString(key), value)
                value is List<*> -> bundle.putString(
                    EventUtils.replaceMarksInString(key),
                    value.joinToString()
                )
                else -> bundle.putString(EventUtils.replaceMarksInString(key), value.toString())
            }
        }

        return bundle
    }

    private fun sendFirebaseEvent(
        context: Context,
        eventName: String,
        properties: Map<String, Any?>?
    ) {
        if (shouldHandleEventSend()) {
            // Standard properties are merged before counting, so fingerprint and email count
            // toward the limit: 24 caller properties without email give 26, which is over 25 and
            // gets reported.
            val propertiesWithStandard = addStandardProperties(properties)
            logFirebaseEvent(eventName, getBundleFromValueMap(propertiesWithStandard))

            val propertiesCount = propertiesWithStandard.size
            if (propertiesCount > FIREBASE_EVENT_MAX_PARAMS_COUNT) {
                // Only a report; the event has already been logged above with every parameter.
                FirebaseCrashlytics.getInstance().recordException(
                    FirebaseEventTooManyParamsException(
                        eventName,
                        propertiesCount,
                        propertiesWithStandard["screen_name"]?.toString(),
                        propertiesWithStandard["event_action"]?.toString(),
                    )
                )
            }
        }
    }

    private fun logFirebaseEvent(eventName: String, bundle: Bundle) {
        // The event name is cleaned with the same replacement used on the bundle keys.
        RealAnalyticsResolver.firebaseAnalytics.logEvent(EventUtils.replaceMarksInString(eventName), bundle)
    }

    // SEGMENT

    private fun sendSegmentEvent(
        context: Context,
        eventName: String,
        properties: Map<String, Any?>?,
        options: Options?
    ) {
        if (shouldHandleEventSend()) {
            // Shared basic properties go in first and the caller's properties can overwrite them.
            val eventProperties = addBasicPropertiesToEventProperties(properties)

            // Set after the merge, so it replaces any "locale" the caller passed; null options
            // fall back to basic Segment options.
            eventProperties["locale"] = AnalyticsUtils.createProperSegmentAndIterableLocale()

            Analytics.with(context).track(
                eventName,
                eventProperties,
                options ?: AnalyticsUtils.createBasicSegmentOptions(),
            )
        }
    }

    // APPSFLYER

    private fun sendAppsFlyerEvent(
        eventName: String,
        context: Context,
        properties: Map<String, Any?>?
    ) {
        if (shouldHandleEventSend()) {
            val eventProperties = addBasicPropertiesToEventProperties(properties)
            // Properties is passed as the map AppsFlyer expects for event values.
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventProperties)
        }
    }

    // BRANCH

    private fun sendBranchEvent(
        context: Context,
        eventName: String,
        properties: Map<String, Any?>?
    ) {
        if (shouldHandleEventSend()) {
            val eventProperties = addBasicPropertiesToEventProperties(properties)
            logBranchEvent(eventName, eventProperties, context)
        }
    }

    /**
     * Every value is sent as toString() text, so null becomes "null"; the try around each key lets
     * one failing property be skipped without losing the rest or the event.
     */
    private fun logBranchEvent(eventName: String, props: Map<String, Any?>?, context: Context) {
        val event = BranchEvent(eventName)
        props?.keys?.forEach { key ->
            try {
                event.addCustomDataProperty(key, props[key].toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        event.logEvent(context)
    }

    // FACEBOOK

    private fun sendFacebookEvent(
        eventName: String,
        context: Context,
        properties: Map<String, Any?>?
    ) {
        if (shouldHandleEventSend()) {
            val eventProperties = addBasicPropertiesToEventProperties(properties)
            // Redaction runs on the merged properties before they are converted to a Bundle, so
            // basic properties are redacted too.
            val redactedProperties = MetaAppEventsUtils.redactAdvancedMatchingProperties(eventProperties)
            AppEventsLogger.newLogger(context).logEvent(
                eventName, getBundleFromValueMap(redactedProperties)
            )
        }
    }

    // ITERABLE

    private fun sendIterableEvent(
        eventName: String,
        properties: Map<String, Any?>?,
    ) {
        if (shouldHandleEventSend()) {
            // Null properties give a null JSON payload with no basic properties; an empty map
            // still gets the basic properties added.
            val iterableProperties = properties?.let { JSONObject(addBasicPropertiesToEventProperties(it)) }
            IterableUtils.sendEvent(eventName, iterableProperties)
        }
    }

    // COMMON

    private fun addBasicPropertiesToEventProperties(properties: Map<String, Any?>?): Properties {
        // Insertion order sets priority: caller values replace basic values that share a key.
        val eventProperties = Properties()
        eventProperties.putAll(AnalyticsUtils.createBasicEventProperties())
        properties?.let { eventProperties.putAll(it) }
        return eventProperties
    }

    private fun addStandardProperties(properties: Map<String, Any?>?): MutableMap<String, Any?> {
        // The fingerprint goes in first so a caller-supplied "fingerprint" overrides it; the
        // linked map keeps insertion order.
        val propertiesWithDefaults = linkedMapOf<String, Any?>(
            "fingerprint" to Request.deviceId,
        )

        properties?.let { propertiesWithDefaults.putAll(it) }

        // Only an absent key is filled: a caller's "email" mapped to null stays null, and a
        // missing business gives null, which the Bundle stores as "null".
        if (!propertiesWithDefaults.containsKey("email")) {
            propertiesWithDefaults["email"] = AnalyticsUtils.getBusinessDetails()?.ownerEmail
        }
        return propertiesWithDefaults
    }

    /**
     * Returns true, so the guard in each send method passes for every event.
     */
    fun shouldHandleEventSend() = true

    /**
     * Cache keys for the name set to toast, the name set to record for Espresso checks, and the
     * recorded list of sent events.
     */
    private const val ANALYTICS_EVENTS_TO_TOAST_CACHE_KEY = "analytics_events_show_as_toast"
    private const val ANALYTICS_EVENTS_TO_SEND_CACHE_KEY = "analytics_events_to_track_in_espresso"
    private const val ANALYTICS_EVENTS_SENT_CACHE_KEY = "analytics_events_sent_in_espresso"

    private fun handleDebugAndTestEventSending(
        eventName: String,
        context: Context,
        properties: Map<String, Any?>?,
        options: Options?,
        eventTypes: List<EventDestinationType>?
    ) {
        // Event logs
        val eventsToShowInToast = QuameraApplication.getAppCache()
            .getSerializedObject(ANALYTICS_EVENTS_TO_TOAST_CACHE_KEY, EventsSetContainer::class.java)
        // Deserialized again on every call, so cache changes apply to the next event with no
        // restart.
        val eventToShow = eventsToShowInToast?.events?.find { it == eventName }

        val eventsToTrackInEspresso = QuameraApplication.getAppCache()
            .getSerializedObject(ANALYTICS_EVENTS_TO_SEND_CACHE_KEY, EventsSetContainer::class.java)
        val eventToTrackInEspresso = eventsToTrackInEspresso?.events?.find { it == eventName }

        // Debug text is built when the name is in either set: one "key: value" line per property,
        // then one per Segment integration option.
        if (eventToShow != null || eventToTrackInEspresso != null) {
            var propertiesAsString = ""
            properties?.entries?.forEach { entry ->
                if (propertiesAsString.isNotEmpty()) propertiesAsString += "\n"
                propertiesAsString += "${entry.key}: ${entry.value}"
            }

            options?.integrations()?.entries?.forEach { optionsEntry ->
                if (propertiesAsString.isNotEmpty()) propertiesAsString += "\n"
                propertiesAsString += "${optionsEntry.key}: ${optionsEntry.value}"
            }

            val toastContent = StringUtils.formatSafe(
                context.getString(R.string.debug_panel_analytics_events_toast),
                eventTypes?.joinToString() ?: "New Segment",
                eventName,
                propertiesAsString
            )
            // Only names in the toast set show a toast; names in either set are written to logcat.
            if (eventToShow != null) {
                UiUtils.showInfoToast(context, toastContent)
            }
            // Any "<br>" in the formatted text becomes a real newline for logcat.
            Log.i(TAG, toastContent.replace("<br>", "\n"))
        }

        // The stored list is read, the new entry is put at index 0 so the newest comes first, and
        // the whole list is written back.
        if (eventsToTrackInEspresso != null && eventToTrackInEspresso != null) {
            val eventInfo = EventData(eventName = eventToTrackInEspresso, properties = properties)
            val sentEvents = QuameraApplication.getAppCache()
                .getSerializedObject(ANALYTICS_EVENTS_SENT_CACHE_KEY, Array<EventData>::class.java)
                ?.toMutableList()
                ?: mutableListOf()

            sentEvents.add(0, eventInfo)
            QuameraApplication.commitSerializedObject(ANALYTICS_EVENTS_SENT_CACHE_KEY, sentEvents)
        }
    }

    /**
     * Serializable holder that the app cache deserializes for both name sets.
     */
    class EventsSetContainer(
        val events: Set<String>
    ) : Serializable

    /**
     * One recorded entry in the cached sent-events list; the extra constructors take the name from
     * either event enum.
     */
    data class EventData(
        val eventName: String,
        val properties: Map<String, Any?>? = null
    ) {
        constructor(event: AnalyticsConstants.Event, properties: Map<String, Any?>? = null) :
                this(event.eventName, properties)

        constructor(event: SegmentEvent, properties: Map<String, Any?>? = null) :
                this(event.eventName, properties)
    }

    /**
     * Message example: "Event: open, params count: 27, SN: home, EA: tap"; a null screen name or
     * action adds nothing, and non-null ones are passed through StringUtils.letNotEmpty.
     */
    private class FirebaseEventTooManyParamsException(
        eventName: String,
        paramsCount: Int,
        screenName: String? = null,
        eventAction: String? = null,
    ) : Exception(
            StringBuilder().run {
                append("Event: $eventName, params count: $paramsCount")
                append(screenName?.let { StringUtils.letNotEmpty(it) { ", SN: $screenName" } } ?: "")
                append(eventAction?.let { StringUtils.letNotEmpty(it) { ", EA: $eventAction" } } ?: "")

                toString()
            }
        )
}
