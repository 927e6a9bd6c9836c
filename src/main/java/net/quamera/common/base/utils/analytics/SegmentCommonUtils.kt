package net.quamera.common.base.utils.analytics

import android.content.Context
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Sends events to Segment. Every call before init is dropped.
 */
object SegmentCommonUtils {

    private const val VERSION_PROPERTY = "event_version"

    private var analytics: Analytics? = null
    private var events: Map<String, EventInterface> = emptyMap()
    private var getUserId: () -> String? = { null }
    private var getTraits: () -> Map<String, Any?> = { emptyMap() }

    /**
     * events lists every event the app reports, so each tracked name also carries its version.
     */
    fun init(
        key: String,
        context: Context,
        events: List<EventInterface>,
        destinations: List<Plugin>,
        getUserId: () -> String?,
        getTraits: () -> Map<String, Any?>,
    ) {
        this.events = events.associateBy { it.eventName }
        this.getUserId = getUserId
        this.getTraits = getTraits
        analytics = Analytics(key, context.applicationContext) {
            trackApplicationLifecycleEvents = true
        }.also { segment ->
            destinations.forEach { segment.add(it) }
        }
    }

    /**
     * Null values are sent as JSON null; a known event adds its version.
     */
    fun track(eventName: String, properties: Map<String, Any?>?) {
        val version = events[eventName]?.version
        val allProperties = properties.orEmpty() + listOfNotNull(version?.let { VERSION_PROPERTY to it })
        analytics?.track(eventName, allProperties.toJsonObject())
    }

    fun screenOpen(screenName: String) {
        analytics?.screen(screenName)
    }

    /**
     * Sends the current user id and traits; without a user id only the traits are sent.
     */
    fun identify() {
        val segment = analytics ?: return
        val traits = getTraits().toJsonObject()
        val userId = getUserId()
        if (userId.isNullOrEmpty()) segment.identify(traits) else segment.identify(userId, traits)
    }

    fun reset() {
        analytics?.reset()
    }

    fun getAnonymousId(): String? = analytics?.anonymousId()

    /**
     * While opted out nothing is sent.
     */
    fun optOut(optOut: Boolean) {
        analytics?.enabled = !optOut
    }

    private fun Map<String, Any?>.toJsonObject(): JsonObject = JsonObject(mapValues { (_, value) -> value.toJsonElement() })

    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        else -> JsonPrimitive(toString())
    }
}
