package net.quamera.kmp.common.logic.resolvers

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

/**
 * Outside tools the shared code reports to, such as Datadog RUM.
 */
interface CommonExternalToolsResolver {
    fun datadogStartRumCustomAction(action: RumCustomActionInterface)
    fun datadogStopRumCustomAction(action: RumCustomActionInterface)
}
