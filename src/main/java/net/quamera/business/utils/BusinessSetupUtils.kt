package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.receivers.QuameraWidgetProvider

object BusinessSetupUtils {
    /**
     * Navigate to next activity after successful log in.
     * If business exists and is not in setup then open the main screen, otherwise go to the "setup" steps.
     */
    @JvmStatic
    fun goToNextActivityAfterLogin(activity: BaseActivity) {
        var businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
        // With no cached business, or one still in SETUP, the user goes back into creation steps.
        if (businessDetails != null && BusinessStatus.SETUP != businessDetails.status) {
            // The id is stored before the main screen is launched.
            QuameraApplication.commitInt("business_id", businessDetails.id)
            NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(
                activity,
                businessDetails.id,
                true
            )
        } else {
            OnBoardingUtils.goToRightStepForBusinessCreation(activity)
        }
        // Runs after either branch, so the widget refreshes on every login.
        QuameraWidgetProvider.updateWidget(activity)
    }
}
