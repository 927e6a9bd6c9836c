package net.quamera.kmp.common.logic.analytics

/**
 * The analytics services an event can go to.
 */
enum class EventDestinationType {
    SEGMENT,
    FIREBASE,
    APPSFLYER,
    BRANCH,
    FACEBOOK,
}
