package net.quamera.common.base.utils.analytics

/**
 * An analytics event as reported: its name and the version of its properties.
 */
interface EventInterface {
    val eventName: String
    val version: Int
}
