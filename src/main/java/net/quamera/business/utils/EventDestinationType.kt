/*
 * Lists six destination kinds as plain constants with no behaviour attached.
 */
package net.quamera.business.utils

enum class EventDestinationType {
    SEGMENT,
    FIREBASE,
    BRANCH,
    APPSFLYER,
    FACEBOOK,
    ITERABLE,
}
