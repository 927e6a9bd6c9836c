/*
 * Unpacks TimePickerParams into NavigationUtilsOld.SelectTime.startActivity for the held
 * BaseActivity, passing the title, selected time and minimum time; unlike the date picker, no
 * maximum is passed.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.TimePickerParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowTimePicker(private val activity: BaseActivity) : Lambda<Unit>(1), (TimePickerParams) -> Unit {
    override fun invoke(it: TimePickerParams) {
        NavigationUtilsOld.SelectTime.startActivity(
            activity,
            it.title,
            it.selectedTime,
            it.minTime
        )
    }
}
