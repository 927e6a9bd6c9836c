/*
 * Opens the start-and-end date request view for each emitted StartAndEndDatePickerParams. It
 * forwards the dates, unlimited-end options, duration display, description and date bounds with
 * the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.StartAndEndDatePickerParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [StartAndEndDatePickerParams] is emitted.
 */
internal class StartAndEndDatePickerAction(private val activity: BaseActivity) : (StartAndEndDatePickerParams) -> Unit {
    override fun invoke(params: StartAndEndDatePickerParams) {
        // The argument between description and minDate is always null.
        NavigationUtilsOld.RequestStartAndEndDate.startActivity(
            activity, params.title, params.dateStart, params.dateEnd, params.allowChoosingAnyDate,
            params.allowUnlimitedEndDate, params.isUnlimitedEndDateSelected, params.showDuration,
            params.description, null, params.minDate, params.maxDate
        )
    }
}
