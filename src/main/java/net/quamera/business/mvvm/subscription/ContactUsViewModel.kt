/*
 * Contact screen model with no setup: back closes it with an empty exit result.
 */
package net.quamera.business.mvvm.subscription

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ContactUsViewModel : BaseViewModel<ContactUsViewModel.EntryDataObject>() {

    /**
     * Entry data holds only its start parameter, so nothing is loaded here.
     */
    override fun start(data: EntryDataObject) = Unit

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONTACT_US)
    class ExitDataObject : BaseExitDataObject()

}
