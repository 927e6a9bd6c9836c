/*
 * Shows the onboarding screen where the user picks between the business app flow and the customer
 * app. The first choice continues into registration, and the second opens an external link.
 * Opening the screen and each choice are reported as onboarding actions, all under the same step
 * label.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class AppSelectionViewModel : BaseViewModel<AppSelectionViewModel.EntryDataObject>() {

    companion object {
        const val CUSTOMER_APP_DEEP_LINK = "https://links.example/customer-app"
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.APP_SELECTION)

    class ExitDataObject : BaseExitDataObject()

    /**
     * The screen-open event name is fixed and does not depend on the entry data.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen {
        return SegmentScreen.REGISTRATION_WELCOME
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportOnboardingAction("view_opened")
    }

    fun onGetStartedClicked() {
        reportOnboardingAction("quamera_biz_chosen")
        // Navigation into registration is delegated with this view model as the host. The screen
        // itself does not finish here.
        OnBoardingUtils.goToRegistration(this, externalToolsResolver)
    }

    fun onCustomerAppClicked() {
        reportOnboardingAction("quamera_customer_chosen")
        // The link is opened outside this screen, and this screen stays open.
        utilsResolver.linkUtilsOpenLink(CUSTOMER_APP_DEEP_LINK)
    }

    /**
     * Every action sent from this screen shares the second argument as its step label.
     */
    private fun reportOnboardingAction(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction,
            "business_onboarding_is_right_app",
        )
    }
}
