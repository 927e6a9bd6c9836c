/*
 * Builds the base URL once with the mode parameter. Each service then adds its path, the caller's
 * data as query parameters and one label parameter per label. call runs the request on the IO
 * dispatcher, throws IOException on a non-2xx status and parses the body as a JSON object.
 * ZoneService turns each top-level entry of that object into one zone's content map.
 */
package com.jalnolix.android.sdk.impl

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The program's HTTP endpoints: GET zones, POST events. Every request carries the mode and labels
 * that choose the program's campaigns and the data given at init.
 */
internal class Services(baseUrl: String, mode: String) {
    private val http = OkHttpClient()
    private val gson = Gson()
    /**
     * toHttpUrl throws IllegalArgumentException for a malformed URL, so a bad program domain fails
     * as soon as Services is created.
     */
    private val base = baseUrl.toHttpUrl().newBuilder().addQueryParameter("mode", mode).build()

    val zoneService = ZoneService()
    val eventService = EventService()

    inner class ZoneService {
        /** The content of each zone the program has for these labels. */
        suspend fun getZones(names: Set<String>, data: Map<String, String>, labels: Set<String>): Zones {
            // Adds one name parameter per zone. For example, names a and b give
            // ?mode=m&name=a&name=b, followed by the data and labels.
            val url = base.newBuilder().addPathSegments("api/zones")
                .apply { names.forEach { addQueryParameter("name", it) } }
                .withParameters(data, labels)
            val json = call(Request.Builder().url(url).build())
            // Each value is decoded as a generic Map, so JSON numbers arrive as Double and nested
            // objects as maps. A value that is not a JSON object, null included, throws.
            return Zones(json.entrySet().associate { (name, content) ->
                @Suppress("UNCHECKED_CAST")
                name to (gson.fromJson(content, Map::class.java) as Map<String, Any?>)
            })
        }
    }

    inner class EventService {
        /** Returns the program's answer: the event's "id" and the "actions" to run. */
        suspend fun send(
            eventName: String,
            eventData: Map<String, Any>,
            data: Map<String, String>,
            labels: Set<String>,
        ): JsonObject {
            val url = base.newBuilder().addPathSegments("api/events").withParameters(data, labels)
            // Gson serialises the values of eventData by their runtime types.
            val body = gson.toJson(mapOf("event_name" to eventName, "data" to eventData))
                .toRequestBody("application/json".toMediaType())
            return call(Request.Builder().url(url).post(body).build())
        }
    }

    /**
     * Adds the data pairs in map order and repeats label once per label, e.g. labels x and y add
     * label=x&label=y. An empty set adds none.
     */
    private fun HttpUrl.Builder.withParameters(data: Map<String, String>, labels: Set<String>): HttpUrl {
        data.forEach { (key, value) -> addQueryParameter(key, value) }
        labels.forEach { addQueryParameter("label", it) }
        return build()
    }

    /**
     * execute blocks, so it runs on the IO dispatcher. use closes the response on every path,
     * including the throw.
     */
    private suspend fun call(request: Request): JsonObject = withContext(Dispatchers.IO) {
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${request.url.encodedPath} answered ${response.code}")
            // An empty or absent body parses to null, which becomes an empty JSON object. A body
            // that is not a JSON object makes Gson throw.
            gson.fromJson(response.body?.string().orEmpty(), JsonObject::class.java) ?: JsonObject()
        }
    }
}

/**
 * Looks zones up by name, giving the caller's default for names the answer lacked.
 */
internal class Zones(private val zones: Map<String, Map<String, Any?>>) {
    operator fun get(name: String, default: Map<String, Any?>): Map<String, Any?> = zones[name] ?: default
}
