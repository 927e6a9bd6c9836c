/*
 * Hosts the business app's main screen: a bottom tab bar over a single content frame. When a tab
 * is selected, the activity navigates to that tab's entry object, or to a separate activity, and
 * then reports an analytics event. On creation it checks for a flexible app update, reports the
 * app being opened for a logged-in account, starts the card terminal if needed, and later asks for
 * notification permission. Fragments call back through MenuViewListener to hide the tab bar or
 * refresh it. Activity results are passed on to the fragment currently in the content frame.
 */
package net.quamera.business

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.fragments.CalendarFragment
import net.quamera.business.mvvm.calendar.CalendarViewModel
import net.quamera.business.mvvm.customers.CustomersViewModel
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel
import net.quamera.business.mvvm.profile.ProfileViewModel
import net.quamera.business.databinding.ActivityMainBinding
import net.quamera.business.utils.AppUpdateUtils
import net.quamera.business.utils.MarketingGroupedUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.analytics.features.businessmaintab.AppointmentsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.CheckoutBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ClientCardsBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.MarketingBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.menus.TabBarView
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils

class MainActivity : NavigationActivity(), BaseFragment.MenuViewListener {

    // region values ---------------------------------------------------------------------------------------------------

    private lateinit var binding: ActivityMainBinding

    /**
     * Each branch navigates first and reports analytics after. The report is sent even when
     * navigation opens another activity.
     */
    private val tabBarListener = object : TabBarView.TabBarListener {
        override fun onTabSelected(tab: TabBarView.Tab) {
            when (tab) {
                TabBarView.Tab.Appointments -> {
                    // The !! throws a NullPointerException if no business id has been set when the
                    // Appointments tab is picked.
                    navigateTo(CalendarViewModel.EntryDataObject(mBusinessId!!))
                    analyticsResolver.reportBusinessMainTabActionForAppointments(
                        AppointmentsBusinessMainTabEventAction.VIEW_OPENED
                    )
                }

                TabBarView.Tab.Customers -> {
                    navigateTo(CustomersViewModel.EntryDataObject())
                    analyticsResolver.reportBusinessMainTabActionForClientCards(
                        ClientCardsBusinessMainTabEventAction.VIEW_OPENED
                    )
                }

                TabBarView.Tab.Checkout -> {
                    // Goes to the POS settings screen when the cached state says checkout isn't
                    // ready. Otherwise it opens the checkout activity with no extra data and the
                    // source "other".
                    if (PosAvailabilityUtils.shouldForwardToPosSettings(cacheResolver)) {
                        navigateTo(CheckoutSettingsViewModel.EntryDataObject())
                    } else {
                        NavigationUtilsOld.PosCheckout.startActivity(this@MainActivity, null, "other")
                    }
                    analyticsResolver.reportBusinessMainTabActionForCheckout(
                        CheckoutBusinessMainTabEventAction.VIEW_OPENED
                    )
                }

                TabBarView.Tab.Marketing -> {
                    // Which marketing screen opens is decided from the cached state, the
                    // localization helper and the external tools resolver.
                    navigateTo(
                        MarketingGroupedUtils.getProperMarketingEntryDataObject(
                            cacheResolver = cacheResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            externalToolsResolver = externalToolsResolver
                        )
                    )
                    analyticsResolver.reportBusinessMainTabActionForMarketing(
                        MarketingBusinessMainTabEventAction.VIEW_OPENED
                    )
                }

                TabBarView.Tab.Profile -> {
                    // The returned flag tells whether the V2 profile screen was launched, and that
                    // sets the UI version reported below.
                    val launchedV2 = launchProfileFragment(ProfileViewModel.RedirectType.NONE)
                    analyticsResolver.reportBusinessMainTabActionForProfile(
                        uiVersion = if (launchedV2) ProfileBusinessMainTabUiVersion.V2 else ProfileBusinessMainTabUiVersion.V1,
                        eventAction = ProfileBusinessMainTabEventAction.VIEW_OPENED,
                    )
                }
            }
        }
    }

    // endregion values ------------------------------------------------------------------------------------------------

    // region methods --------------------------------------------------------------------------------------------------


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, StringUtils.formatSafe("onActivityResult(): requestCode[%d], resultCode[%d]", requestCode, resultCode))
        // Only the fragment now in frame_content receives the result. If the frame is empty, the
        // result is dropped.
        supportFragmentManager.findFragmentById(R.id.frame_content)?.onActivityResult(requestCode, resultCode, data)
        // The tab bar is refreshed after every result, because the result may have changed what
        // the menu shows.
        onRefreshMenuState() // refresh menu
    }

    // endregion methods -----------------------------------------------------------------------------------------------

    // region start code -----------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts an in-app update check of the flexible kind.
        AppUpdateUtils.checkUpdate(this, AppUpdateUtils.Type.Flexible)

        // The open event is reported only when an account is logged in.
        if (QuameraApplication.getLoggedInAccount() != null) {
            analyticsResolver.reportBusinessAppOpened()
        }

        StripeUtils.initTerminalOnAppStartIfNeeded(this)

        // notification permission request
        postDelayedAction {
            // Both result callbacks do nothing. Only the user's decision on the system prompt is
            // reported, and the standard declined info isn't shown.
            PermissionUtils.checkPermissionAndRun(
                this,
                permissionGroup = PermissionGroup.NOTIFICATIONS,
                onGranted = {},
                onDeclined = {},
                onPermissionRequestDecision = { reportNotificationConsent(permissionGranted = it) },
                showPermissionRequest = true,
                showStandardDeclinedInfo = false
            )
        }
    }

    override fun initViews() {
        // The binding has to exist before the menu callbacks below use it. If one of them runs
        // before initViews, the lateinit access throws.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_main)
        setContentView(binding.root)

        // Tab taps reach the navigation code above only once this listener is set.
        binding.menu.tabBarListener = tabBarListener
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Only the first content fragment is asked, and only if it is a BaseFragment. With no such
        // fragment, the method returns true.
        val fragment = mContentFragment.firstOrNull() as? BaseFragment
        return fragment?.onApplyWindowInsetTop(insetTop) ?: true
    }

    override fun moveToFragment(fragment: Fragment, tab: TabBarView.Tab) {
        super.moveToFragment(fragment, tab)
        // The tab bar is kept in step when navigation happens from code and not from a tap.
        setMenuItemChecked(tab) // set selected item
    }

    // endregion start code --------------------------------------------------------------------------------------------

    // region BaseFragment.MenuViewListener ----------------------------------------------------------------------------

    override fun onRefreshMenuState() {
        // Passes the fragment's request on to the same menu refresh.
        onMenuRefreshRequested()
    }

    override fun onSetDownMenuVisibility(visibility: Int) {
        Log.d(TAG, "onSetDownMenuVisibility: $visibility")
        // The visibility is passed straight to the view, so it must be a View visibility value
        // such as View.GONE.
        binding.menu.visibility = visibility
    }

    override fun onMenuRefreshRequested() {
        // Has the tab bar check its state again.
        binding.menu.checkState() // refresh menu state
    }

    override fun setMenuItemChecked(tab: TabBarView.Tab) {
        // Only the tab bar's selection is changed here. Whether selectTab also fires onTabSelected
        // depends on TabBarView.
        binding.menu.selectTab(tab)
    }

    // endregion BaseFragment.MenuViewListener -------------------------------------------------------------------------

    // region helpers --------------------------------------------------------------------------------------------------

    fun isCalendarFragmentVisible(): Boolean {
        // Checks only the fragment now in frame_content. Calendar fragments elsewhere in the back
        // stack aren't counted.
        return supportFragmentManager.findFragmentById(R.id.frame_content) is CalendarFragment
    }

    private fun reportNotificationConsent(permissionGranted: Boolean) {
        // Each choice is sent as an onboarding action on the "notification_consent" screen.
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction = if (permissionGranted) "allow_clicked" else "decline_clicked",
            screenName = "notification_consent"
        )
        // The analytics user is updated right after the consent event is reported.
        analyticsResolver.updateUser()
    }

    // endregion helpers -----------------------------------------------------------------------------------------------

    // region companion ------------------------------------------------------------------------------------------------

    companion object {

        // region values -----------------------------------------------------------------------------------------------

        private const val TAG = "MainActivity"

        // endregion values --------------------------------------------------------------------------------------------
    }

    // endregion companion ---------------------------------------------------------------------------------------------
}
