/*
 * Edits an appointment's add-ons. start copies the incoming add-ons into a private mutable list,
 * and every change mutates that list and posts it again through addOnsToDisplay. Removing an
 * add-on and changing its quantity act on the list directly. Adding opens the add-ons list screen
 * in SELECT mode, and its result arrives in beBackWithData. There it either raises the quantity of
 * the add-on with the same id or appends a new add-on with quantity 1. OK returns the displayed
 * list, and back returns an empty ExitDataObject.
 */
package net.quamera.business.mvvm.addons

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AppointmentAddOnsViewModel : BaseViewModel<AppointmentAddOnsViewModel.EntryDataObject>() {

    class EntryDataObject(
        val addOns: List<AppointmentAddOn>?,
        val serviceId: Int? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.APPOINTMENT_ADD_ONS,
    )

    class ExitDataObject(
        val addOns: List<AppointmentAddOn>? = null,
    ) : BaseExitDataObject()

    /**
     * The posted value is the addOns list itself, so in-place changes show up here once a post is
     * delivered.
     */
    val addOnsToDisplay = MutableLiveData<List<AppointmentAddOn>>(mutableListOf())

    private val addOns = mutableListOf<AppointmentAddOn>()

    private var serviceId: Int? = null

    override fun start(data: EntryDataObject) {
        serviceId = data.serviceId
        // Null add-ons leave the list empty.
        data.addOns?.apply { addOns.addAll(this) }
        addOnsToDisplay.postValue(addOns)
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onAddOnRemoved(addOn: AppointmentAddOn) {
        addOns.remove(addOn)
        addOnsToDisplay.postValue(addOns)
    }

    fun onAddOnQuantityChanged(addOn: AppointmentAddOn, quantity: Int) {
        if (addOn.quantity != quantity) {
            // Changes the add-on object that was passed in; this is the list's own element when it
            // came from this list.
            addOn.quantity = quantity
            addOnsToDisplay.postValue(addOns)
        }
    }

    fun onAddClicked() {
        navigateTo(
            AddOnsListViewModel.EntryDataObject(
                state = AddOnsListViewModel.State.SELECT,
                serviceId = serviceId,
            ),
        )
    }

    fun onOkClicked() {
        finishWithResult(
            exitDataObject = ExitDataObject(
                addOns = addOnsToDisplay.value,
            ).applyResultOk(),
        )
    }

    /**
     * Results of any other exit type are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddOnsListViewModel.ExitDataObject -> {
                // Matching is by id, so picking an add-on that is already listed raises its
                // quantity instead of adding a duplicate.
                data.addOn?.let { clickedAddOn ->
                    val foundAddOn: AppointmentAddOn? = addOns.find { addOn ->
                        addOn.id == clickedAddOn.id
                    }
                    foundAddOn?.apply {
                        // already on the list, add another one of it
                        if (quantity < Short.MAX_VALUE) {
                            // changing "quantity" only works, because it's not a copy of the object
                            quantity++
                        }
                    } ?: run {
                        // not on the list yet, add it with quantity 1
                        addOns.add(AppointmentAddOn(clickedAddOn).apply {
                            quantity = 1
                        })
                    }
                    addOnsToDisplay.postValue(addOns)
                }
            }
        }
    }
}
