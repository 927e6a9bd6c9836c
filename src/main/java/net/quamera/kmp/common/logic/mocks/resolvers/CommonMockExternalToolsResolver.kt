/*
 * Mock external-tools resolver whose Datadog RUM custom action start and stop calls do nothing, so
 * callers can run without any tracking taking place.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver

abstract class CommonMockExternalToolsResolver : CommonExternalToolsResolver {
    /**
     * The action is ignored, and no RUM event is recorded.
     */
    override fun datadogStartRumCustomAction(action: RumCustomActionInterface) {
        // nothing
    }

    override fun datadogStopRumCustomAction(action: RumCustomActionInterface) {
        // nothing
    }
}
