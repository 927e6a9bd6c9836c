/*
 * Turns the target callback into a no-argument click action by binding the TargetType given at
 * construction.
 */
package net.quamera.business.views.calendar

import net.quamera.business.lib.data.business.TargetType

private class CalendarBarViewOldIterableBarClick(
    private val onIterableBarClick: (TargetType) -> Unit,
    private val targetType: TargetType
) : () -> Unit {
    override fun invoke() = onIterableBarClick(targetType)
}
