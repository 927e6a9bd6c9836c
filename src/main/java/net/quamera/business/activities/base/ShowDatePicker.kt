/*
 * Turns each DatePickerParams into a call of NavigationUtilsOld.SelectDate.startActivity for the
 * held BaseActivity, passing the title, selected date, minimum date and maximum date in that
 * order.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.DatePickerParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowDatePicker(private val activity: BaseActivity) : Lambda<Unit>(1), (DatePickerParams) -> Unit {
    override fun invoke(it: DatePickerParams) {
        NavigationUtilsOld.SelectDate.startActivity(
            activity,
            it.title,
            it.selectedDate,
            it.minDate,
            it.maxDate
        )
    }
}
