/*
 * Opens the start-and-end time selection for each emitted StartAndEndTimePickerParams. It forwards
 * title, both times, the limits, hours and breakIndex with the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.StartAndEndTimePickerParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [StartAndEndTimePickerParams] is emitted.
 */
internal class StartAndEndTimePickerAction(private val activity: BaseActivity) : (StartAndEndTimePickerParams) -> Unit {
    override fun invoke(params: StartAndEndTimePickerParams) {
        // max is passed before min in the argument order.
        NavigationUtilsOld.SelectStartAndEndTime.startActivity(
            activity, params.title, params.timeStart, params.timeEnd, params.max, params.min,
            params.hours, params.breakIndex
        )
    }
}
