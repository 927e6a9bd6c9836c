// Stand-in for the LaunchDarkly SDK's evaluation context (not served by the registry): a key with
// attributes.
package com.launchdarkly.sdk

class LDContext private constructor(val key: String, val attributes: Map<String, Any?>) {
    class Builder internal constructor(private val key: String) {
        private val attributes = LinkedHashMap<String, Any?>()

        fun set(name: String, value: String?) = apply { attributes[name] = value }
        fun set(name: String, value: Int) = apply { attributes[name] = value }
        fun set(name: String, value: Boolean) = apply { attributes[name] = value }
        fun build() = LDContext(key, attributes.toMap())
    }

    companion object {
        @JvmStatic
        fun builder(key: String) = Builder(key)
    }
}
