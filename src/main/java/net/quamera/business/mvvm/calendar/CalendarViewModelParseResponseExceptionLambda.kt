/*
 * Provides a no-argument callback with an empty body, so invoking it has no effect.
 */
package net.quamera.business.mvvm.calendar

private object CalendarViewModelParseResponseExceptionLambda : () -> Unit {
    override fun invoke() {}
}
