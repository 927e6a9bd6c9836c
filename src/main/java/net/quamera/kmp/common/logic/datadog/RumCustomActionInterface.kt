package net.quamera.kmp.common.logic.datadog

/**
 * A custom action timed in Datadog RUM, named by actionName.
 */
interface RumCustomActionInterface {
    val actionName: String
}
