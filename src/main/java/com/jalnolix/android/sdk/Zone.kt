package com.jalnolix.android.sdk

/**
 * A zone's content (texts, links) as the program sends it. Tapping it tells the program, which may
 * answer with actions.
 */
class Zone internal constructor(
    val name: String,
    private val content: Map<String, Any?>,
    private val jalnolix: Jalnolix,
) {
    operator fun get(key: String): Any? = content[key]

    suspend fun tap(): String = jalnolix.sendEvent("${name}_tap", mapOf("zone" to name))
}
