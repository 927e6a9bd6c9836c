/*
 * Turns a walkthrough into a no-argument click action. On each click it reads the walkthrough's
 * internalName and passes it to the request callback as a WalkthroughType.
 */
package net.quamera.business.views.calendar

import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.lib.data.walkthrough.WalkthroughType

private class CalendarBarViewOldWalkthroughCalendarBarClick(
    private val onWalkthroughRequested: (WalkthroughType) -> Unit,
    private val walkthrough: Walkthrough
) : () -> Unit {
    override fun invoke() = onWalkthroughRequested(walkthrough.internalName)
}
