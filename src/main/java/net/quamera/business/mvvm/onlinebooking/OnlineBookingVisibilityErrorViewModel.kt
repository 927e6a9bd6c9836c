/*
 * Explains why online booking is not visible by listing up to three error descriptions as numbered
 * steps, each with its own text and visibility LiveData. start maps the entry errors to
 * descriptions and fills the first three slots, so a fourth or later error is not shown. The
 * services and staffers buttons appear only when an error with the matching code is present.
 * Clicking either button finishes with an OK result whose flag tells the caller where to navigate.
 * Updates use postValue, so observers receive them asynchronously on the main thread.
 */
package net.quamera.business.mvvm.onlinebooking

import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class OnlineBookingVisibilityErrorViewModel : BaseViewModel<OnlineBookingVisibilityErrorViewModel.EntryDataObject>() {

    val description = MutableLiveData<Int>()

    val error1 = MutableLiveData<String>()
    val step1Visiblity = MutableLiveData<Boolean>()
    val divider1Visiblity = MutableLiveData<Boolean>()

    val error2 = MutableLiveData<String>()
    val step2Visiblity = MutableLiveData<Boolean>()
    val divider2Visiblity = MutableLiveData<Boolean>()

    val error3 = MutableLiveData<String>()
    val step3Visiblity = MutableLiveData<Boolean>()

    val servicesButtonVisible = MutableLiveData<Boolean>()
    val staffersButtonVisible = MutableLiveData<Boolean>()

    override fun backPressed() {
        sendEvent(BizSettingsEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        val errors = data.errors
        servicesButtonVisible.postValue(errors.any { it.code == "services_error" })
        staffersButtonVisible.postValue(errors.any { it.code == "resources_error" })
        val descriptions = errors.map { it.getDescription() }
        // Zero or one error selects the single-error text, and two or more select the multi-error
        // text. For example, an empty list gives the single description with all steps hidden.
        val descriptionResource = if (descriptions.count() < 2) {
            R.string.online_booking_visibility_error_description_single
        } else {
            R.string.online_booking_visibility_error_description_multi
        }
        description.postValue(descriptionResource)

        // getOrNull yields null past the end of the list. With two errors, steps 1 and 2 and
        // divider 1 are visible, while step 3 and divider 2 are hidden.
        val error1String = descriptions.getOrNull(0)
        error1.postValue(error1String)
        step1Visiblity.postValue(error1String != null)
        val error2String = descriptions.getOrNull(1)
        // The divider before a step follows that step's visibility, so no divider trails the last
        // shown error.
        divider1Visiblity.postValue(error2String != null)
        error2.postValue(error2String)
        step2Visiblity.postValue(error2String != null)
        val error3String = descriptions.getOrNull(2)
        divider2Visiblity.postValue(error3String != null)
        error3.postValue(error3String)
        step3Visiblity.postValue(error3String != null)

        sendEvent(BizSettingsEventAction.VIEW_OPENED)
    }

    fun onGoToServicesClicked() {
        sendEvent(BizSettingsEventAction.GO_TO_SERVICES_CLICKED)
        // backPressed finishes without applyResultOk, unlike these two handlers, so only a button
        // click carries a navigation flag.
        finishWithResult(ExitDataObject(goToServices = true).applyResultOk())
    }

    fun onGoToStaffersClicked() {
        sendEvent(BizSettingsEventAction.GO_TO_STAFF_CLICKED)
        finishWithResult(ExitDataObject(goToStaffers = true).applyResultOk())
    }

    private fun sendEvent(eventAction: BizSettingsEventAction) {
        analyticsResolver.reportBizSettingsAction(
            screenName = BizSettingsScreenName.NOT_READY_NOTIFICATION,
            eventAction = eventAction
        )
    }

    /**
     * Both flags default to false, and each button sets exactly one of them.
     */
    class ExitDataObject(
        val goToServices: Boolean = false,
        val goToStaffers: Boolean = false
    ) : BaseExitDataObject()

    class EntryDataObject(
        val errors: List<Error>
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONLINE_BOOKING_VISIBILITY_ERROR)
}
