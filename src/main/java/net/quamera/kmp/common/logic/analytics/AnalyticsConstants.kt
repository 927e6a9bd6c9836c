/*
 * Shared analytics value, used as the default page source for entry data.
 */
package net.quamera.kmp.common.logic.analytics

object AnalyticsConstants {
    const val VALUE_OTHER = "other"
}
