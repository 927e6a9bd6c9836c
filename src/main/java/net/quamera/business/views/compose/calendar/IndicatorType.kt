/*
 * Names the badge kinds: a plain filter marker, or a notification badge carrying its count text
 * and text style.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.ui.text.TextStyle

internal sealed interface IndicatorType {
    data object FilterIndicator : IndicatorType
    data class NotificationsIndicator(val count: String, val fontStyle: TextStyle) : IndicatorType
}
