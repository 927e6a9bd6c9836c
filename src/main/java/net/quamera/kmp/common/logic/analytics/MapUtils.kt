/*
 * Map extensions that skip writing a key when its value is null, or, for strings, null or empty.
 * Any other value overwrites an existing entry.
 */
package net.quamera.kmp.common.logic.analytics

internal object MapUtils {
    fun MutableMap<String, Any?>.putIfNotNull(key: String, value: Any?) {
        value?.let { this[key] = it }
    }

    fun MutableMap<String, Any?>.putIfNotEmpty(key: String, value: String?) {
        value?.letNotEmpty { put(key, it) }
    }

    private fun <R> String.letNotEmpty(block: (String) -> R): R? {
        return if (isNotEmpty()) block(this) else null
    }
}
