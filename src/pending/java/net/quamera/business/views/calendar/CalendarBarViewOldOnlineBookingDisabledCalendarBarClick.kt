package net.quamera.business.views.calendar

/**
 * A stateless singleton, so clicking this bar has no effect.
 */
private object CalendarBarViewOldOnlineBookingDisabledCalendarBarClick : () -> Unit {
    override fun invoke() {
        // No onClick action for online booking disabled calendar bar.
    }
}
