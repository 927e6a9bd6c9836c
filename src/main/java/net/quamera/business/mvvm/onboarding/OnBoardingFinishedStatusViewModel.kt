/*
 * Configures a fixed success status screen that ends onboarding and logs it as the registration
 * congratulations screen. The base status view model drives it: initData sets the outcome,
 * confStatusAfterAnimation fills in the visuals, and the confirm button leads on to the
 * import-and-invite flow.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.R
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class OnBoardingFinishedStatusViewModel :
    BaseStatusViewModel<OnBoardingFinishedStatusViewModel.EntryDataObject, OnBoardingFinishedStatusViewModel.ExitDataObject>() {

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.REGISTRATION_CONGRATULATIONS

    override fun initData(data: EntryDataObject) {
        // Set without reading the entry data, so this screen always reports success.
        success = true
    }

    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.green_status)

        // The two strings are joined in the two-line format, so the congratulations text sits on
        // its own line above the title.
        postTitle(
            StringUtils.format2Values(
                resourcesResolver.getString(R.string.congratulations),
                resourcesResolver.getString(R.string.bussines_cration_done_title),
                StringUtils.Format2Values.TWO_LINES
            )
        )
        postDescription(R.string.bussines_cration_done_description)
        postImage(R.drawable.status_success)
        postConfirmText(R.string.continue_label)
    }

    override fun onConfirmButtonClicked() {
        // The arguments are fixed: true, false and the tag "onboarding".
        navigateTo(
            ImportAndInviteEntryDataObject(true, false, "onboarding")
        )
    }

    /**
     * A back press finishes with an exit object that holds no fields.
     */
    override fun getExitDataObjectForBackPressFinish(): ExitDataObject =
        ExitDataObject()

    /**
     * Has no fields; it only passes the ON_BOARDING_FINISHED start parameters to its base class.
     */
    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.ON_BOARDING_FINISHED)

    class ExitDataObject : BaseExitDataObject()
}
