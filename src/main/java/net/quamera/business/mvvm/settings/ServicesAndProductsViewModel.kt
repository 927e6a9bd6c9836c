/*
 * A view model that only navigates and holds no state. Start does nothing and back press finishes
 * with an empty exit object. The two click handlers open the services screen or the add-ons list
 * in its DETAILS state.
 */
package net.quamera.business.mvvm.settings

import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ServicesAndProductsViewModel : BaseViewModel<ServicesAndProductsViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_AND_PRODUCTS)
    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * There is nothing to load, because the screen needs no setup from its entry data.
     */
    override fun start(data: EntryDataObject) {

    }

    fun onServicesClicked() {
        navigateTo(ServicesActivity.EntryDataObject())
    }

    fun onAddOnsClicked() {
        navigateTo(AddOnsListViewModel.EntryDataObject(AddOnsListViewModel.State.DETAILS))
    }
}
