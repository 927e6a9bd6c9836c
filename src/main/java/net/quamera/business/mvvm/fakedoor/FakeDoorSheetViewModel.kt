/*
 * A view model that needs nothing from its entry data and closes with an empty exit result when
 * back is pressed.
 */
package net.quamera.business.mvvm.fakedoor

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class FakeDoorSheetViewModel : BaseViewModel<FakeDoorSheetViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
        // do nothing
    }

    override fun backPressed() {
        // Back press always finishes with a field-less ExitDataObject as the result.
        finishWithResult(ExitDataObject())
    }

    /**
     * Passes the FAKE_DOOR_SHEET start parameter to the base entry class; it carries no other
     * data.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAKE_DOOR_SHEET)

    class ExitDataObject : BaseExitDataObject()
}
