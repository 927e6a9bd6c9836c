package net.quamera.kmp.common.logic.resolvers

/**
 * Values kept on the device under string keys.
 */
interface CommonCacheResolver {
    fun getString(key: String): String?
    fun commitString(key: String, value: String?)
}
