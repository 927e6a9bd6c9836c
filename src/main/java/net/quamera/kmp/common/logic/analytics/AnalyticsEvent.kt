package net.quamera.kmp.common.logic.analytics

/**
 * An event reported under its name.
 */
interface AnalyticsEvent {
    val eventName: String
}
