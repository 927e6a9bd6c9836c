/*
 * Binds the view model's onCalendarOccupancyHintClicked to a no-argument function value; the name
 * and signature strings describe that void, parameterless method for reflection.
 */
package net.quamera.business.activities.profile.statistics

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel

internal class OnCalendarOccupancyHintClickedReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        StatsAndReportsStafferViewModel::class.java,
        "onCalendarOccupancyHintClicked",
        "onCalendarOccupancyHintClicked()V",
        0
    ),
    (() -> Any?) {
    /**
     * A receiver that is not the view model, or null, is accepted at construction and fails here.
     */
    override fun invoke() {
        (receiver as StatsAndReportsStafferViewModel).onCalendarOccupancyHintClicked()
    }
}
