package net.quamera.business.views.calendar

/**
 * A stateless singleton, so clicking this bar does nothing.
 */
private object CalendarBarViewOldOfflineMigrationCalendarBarClick : () -> Unit {
    override fun invoke() {
        // No onClick action for offline migration calendar bar.
    }
}
