/*
 * Function object that sends WorkingHoursDayParams to one of two
 * NavigationUtilsOld.WorkingHoursDay entry points, chosen by forResource. Both branches pass the
 * same activity, hoursWithDay and defaultHours; only the target method differs.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.mvvm.base.data.WorkingHoursDayParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowWorkingHoursDay(private val activity: BaseActivity) : (WorkingHoursDayParams) -> Unit {

    override fun invoke(it: WorkingHoursDayParams) {
        // true selects the resource variant, false the business one.
        if (it.forResource) {
            NavigationUtilsOld.WorkingHoursDay.startActivityForResourceWorkingHours(
                activity as Activity,
                it.hoursWithDay,
                it.defaultHours
            )
        } else {
            NavigationUtilsOld.WorkingHoursDay.startActivityForBusinessWorkingHours(
                activity as Activity,
                it.hoursWithDay,
                it.defaultHours
            )
        }
    }
}
