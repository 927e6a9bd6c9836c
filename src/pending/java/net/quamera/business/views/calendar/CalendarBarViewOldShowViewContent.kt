/*
 * Wraps a composable lambda chosen elsewhere, so that Content draws it unchanged and adds no
 * layout of its own.
 */
package net.quamera.business.views.calendar

import androidx.compose.runtime.Composable

private class CalendarBarViewOldShowViewContent(
    private val appropriateCalendarBar: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        appropriateCalendarBar()
    }
}
