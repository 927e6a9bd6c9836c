/*
 * Drives a dialog that shows one of two description strings and reports the user's choice through
 * its exit object. start picks the text from the entry's boostEnabled flag. Back press finishes
 * with a plain exit object, while the hide action finishes with one marked by applyResultOk.
 */
package net.quamera.business.mvvm.onlinebooking

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils

class OnlineBookingHideInSearchDialogViewModel :
    BaseViewModel<OnlineBookingHideInSearchDialogViewModel.EntryDataObject>() {

    /**
     * Holds a string resource id rather than text, and stays unset until start runs.
     */
    val description = MutableLiveData<Int>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        description.postValue(
            if (data.boostEnabled) R.string.online_booking_hide_in_search_boost_description
            else R.string.online_booking_hide_in_search_description
        )
    }

    fun onHideClicked() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    class EntryDataObject(val boostEnabled: Boolean) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.ONLINE_BOOKING_HIDE_IN_SEARCH_DIALOG
    )

    class ExitDataObject : BaseExitDataObject()
}
