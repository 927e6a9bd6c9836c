/*
 * Function object that picks one of four NavigationUtilsOld.WorkingHours entry points from the
 * state in WorkingHoursParams. The onboarding and business states use only the activity, with
 * business also passing a fixed false; the two resource states also pass a copied hours list, and
 * editing adds the staffer id and name.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.activities.schedulemanagement.WorkingHoursActivityOld.State
import net.quamera.business.mvvm.base.data.viewparams.WorkingHoursParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowWorkingHours(private val activity: BaseActivity) : (WorkingHoursParams) -> Unit {

    override fun invoke(it: WorkingHoursParams) {
        when (it.state) {
            State.ONBOARDING -> NavigationUtilsOld.WorkingHours.startActivityForOnBoarding(activity as Activity)
            State.BUSINESS -> NavigationUtilsOld.WorkingHours.startActivityForBusiness(
                activity as Activity,
                false
            )
            // A null hours list becomes an empty ArrayList, so the helper receives a list even
            // when no hours were given.
            State.ADDING_RESOURCE -> NavigationUtilsOld.WorkingHours.startActivityForAddingStaffer(
                activity as Activity, ArrayList(it.hours ?: emptyList())
            )
            State.EDITING_RESOURCE -> NavigationUtilsOld.WorkingHours.startActivityForEditingStaffer(
                activity as Activity, ArrayList(it.hours ?: emptyList()),
                it.stafferId, it.stafferName
            )
        }
    }
}
