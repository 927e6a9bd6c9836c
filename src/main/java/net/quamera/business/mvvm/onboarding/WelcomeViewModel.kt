/*
 * Shows the first onboarding choice between the business app and the customer app, and reports
 * each step to analytics under one fixed screen name. Picking the business app opens the login tab
 * of the login-or-sign-up screen and then finishes this screen in a posted delayed action. Picking
 * the customer app only opens an external link and leaves this screen open. Back finishes with an
 * empty result.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class WelcomeViewModel(data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<WelcomeViewModel.EntryDataObject>(resolvers) {

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen = SegmentScreen.REGISTRATION_WELCOME

    init {
        // This runs in the constructor, so view_opened is reported once per instance.
        reportEvent(eventAction = "view_opened")
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onBusinessAppClicked() {
        reportEvent(eventAction = "quamera_biz_chosen")
        navigateTo(
            LoginOrSignUpViewModel.EntryDataObject(
                entryTabType = LoginOrSignUpViewModel.EntryDataObject.TabType.Login()
            )
        )
        // Finishing is posted as a delayed action instead of being called directly, so it runs
        // after navigateTo has been issued.
        postDelayedAction {
            finishWithResult(ExitDataObject())
        }
    }

    fun onCustomerAppClicked() {
        utilsResolver.openUrlInExternalBrowser(CUSTOMER_APP_DEEP_LINK)
        reportEvent(eventAction = "quamera_customer_chosen")
    }

    /**
     * Every event uses the screen name business_onboarding_is_right_app, and only the action
     * string differs.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction = eventAction,
            screenName = "business_onboarding_is_right_app",
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.WELCOME)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Opened in the external browser by onCustomerAppClicked.
         */
        const val CUSTOMER_APP_DEEP_LINK = "https://link.example/customer-app"
    }
}
