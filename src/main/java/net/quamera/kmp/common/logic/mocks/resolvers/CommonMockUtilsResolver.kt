/*
 * Mock utilities resolver whose openUrlInExternalBrowser ignores any URL, null included, and opens
 * nothing.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

abstract class CommonMockUtilsResolver : CommonUtilsResolver {
    override fun openUrlInExternalBrowser(url: String?) {
        // nothing
    }
}
