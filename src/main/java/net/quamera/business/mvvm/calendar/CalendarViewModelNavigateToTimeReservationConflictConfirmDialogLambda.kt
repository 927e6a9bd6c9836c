/*
 * Supplies a no-argument callback that takes no action when invoked.
 */
package net.quamera.business.mvvm.calendar

private object CalendarViewModelNavigateToTimeReservationConflictConfirmDialogLambda : () -> Unit {
    override fun invoke() {}
}
