package net.quamera.kmp.common.logic.analytics

/**
 * A screen reported by its name when it opens.
 */
interface AnalyticsScreen {
    val screenName: String
}
