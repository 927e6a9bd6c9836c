/*
 * Function object that wraps a BusinessSetupPathType in a BusinessLocationTypeViewModel entry
 * object and hands it to the activity's own navigateTo method.
 */
package net.quamera.business.activities.base

import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel

internal class NavigateToBusinessLocationType(private val activity: BaseActivity) : (BusinessSetupPathType) -> Unit {

    override fun invoke(it: BusinessSetupPathType) {
        activity.navigateTo(BusinessLocationTypeViewModel.EntryDataObject(it))
    }
}
