/*
 * Drives a status screen that, after its animation, shows a green background, a thanks title, the
 * waitlist description, a success image and a confirm label, with the progress animation turned
 * off. Confirming logs the user out, and a back press finishes with an empty exit object.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.business.R
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class CountryWaitlistStatusViewModel :
    BaseStatusViewModel<CountryWaitlistStatusViewModel.EntryDataObject, CountryWaitlistStatusViewModel.ExitDataObject>() {

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.COUNTRY_WAITLIST_STATUS,
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * The exit object carries no fields, so the caller gets no result data from a back press.
     */
    override fun getExitDataObjectForBackPressFinish() = ExitDataObject()

    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.green_status)
        postTitle(R.string.thanks)
        postDescription(R.string.country_not_available_waitlist_description)
        postImage(R.drawable.status_success)
        postConfirmText(R.string.got_it)
    }

    override fun onConfirmButtonClicked() {
        // Confirming logs the user out instead of moving on, with a BadData logout tagged
        // "quamera_not_available".
        logout(LogoutUtils.Type.BadData("quamera_not_available"))
    }

    /**
     * Returning false means the progress animation does not start for this screen.
     */
    override fun shouldProgressAnimationStart() = false
}
