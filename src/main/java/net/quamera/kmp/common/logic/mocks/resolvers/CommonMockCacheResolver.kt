/*
 * Mock cache that stores nothing: reads return the key and writes are dropped.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

abstract class CommonMockCacheResolver : CommonCacheResolver {
    /**
     * Reading "a" gives "a", whatever was committed earlier.
     */
    override fun getString(key: String): String {
        return key
    }

    override fun commitString(key: String, value: String?) {
        // nothing
    }
}
