package net.quamera.business.utils

import net.quamera.business.activities.base.BaseViewModelFragment
import net.quamera.business.fragments.CalendarFragment
import net.quamera.business.fragments.CustomersFragment
import net.quamera.business.fragments.MarketingFragment
import net.quamera.business.fragments.MarketingGroupedFragment
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.fragments.ProfileRedesignFragment
import net.quamera.business.views.menus.TabBarView
import net.quamera.common.base.navigation.ViewModelContainerStartParams

class NavigationUtils {

    /**
     * Has no fields and no equals override, so constants differ only by identity; a fresh
     * ActivityStartParams() never equals any of the ones below.
     */
    class ActivityStartParams : ViewModelContainerStartParams {

        companion object {
            val CALENDAR_WAITLIST_OLD = ActivityStartParams()
            val CALENDAR_WAITLIST = ActivityStartParams()

            val SELECT_BREAK_START_AND_END_TIME_ACTIVITY = ActivityStartParams()

            val PROFILE_PREVIEW = ActivityStartParams()
            val PROFILE_EDIT = ActivityStartParams()

            val SERVICES_AND_ADD_ONS = ActivityStartParams()

            val ONBOARDING_MAP_SPLASH = ActivityStartParams()
            val CUSTOMER_ADDRESS_HINTS = ActivityStartParams()
            val LOGIN_OR_SIGN_UP = ActivityStartParams()
            val SMS_CODE_VERIFICATION = ActivityStartParams()
            val JOIN_OR_LEAVE_VENUE = ActivityStartParams()
            val CANCELLATION_WINDOW_UPDATE_SPLASH = ActivityStartParams()
            val DEPOSIT_VALUE_SPLASH = ActivityStartParams()
            val PLATFORM_FEE_SPLASH = ActivityStartParams()

            val POS_SETTINGS_RECEIPT_FOOTER = ActivityStartParams()

            val STAFFER_PERMISSIONS_OVERRIDE = ActivityStartParams()
            val STAFFER_WORK_SCHEDULE = ActivityStartParams()
            val STAFFER_APPOINTMENTS_REASSIGNMENT = ActivityStartParams()
            val STAFFER_DELETE_WITH_SERVICES_DIALOG = ActivityStartParams()
            val STAFFER_ACCESS_LEVEL = ActivityStartParams()

            val CONFIRM_ADDRESS = ActivityStartParams()

            val PLATFORM_FEE_SETTINGS = ActivityStartParams()

            val BUSINESS_LOCATION = ActivityStartParams()

            val WORKING_HOURS_COPY = ActivityStartParams()
            val WORKING_HOURS = ActivityStartParams()

            val GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION_CODE = ActivityStartParams()

            val IMPORT_OR_SUGGEST_SERVICES = ActivityStartParams()

            val COPILOT = ActivityStartParams()
        }
    }

    /**
     * Plain class, so two instances with the same fragment and tab are still unequal; compare
     * against the constants by reference.
     */
    class FragmentStartParams(val fragmentClassName: Class<out BaseViewModelFragment<*>>, val menuItem: TabBarView.Tab) : ViewModelContainerStartParams {

        companion object {
            val CALENDAR = FragmentStartParams(CalendarFragment::class.java, TabBarView.Tab.Appointments)
            val MARKETING = FragmentStartParams(MarketingFragment::class.java, TabBarView.Tab.Marketing)
            /**
             * Shares the Marketing tab with MARKETING, so the tab alone does not tell which
             * fragment is shown.
             */
            val MARKETING_GROUPED = FragmentStartParams(MarketingGroupedFragment::class.java, TabBarView.Tab.Marketing)
            val CUSTOMERS = FragmentStartParams(CustomersFragment::class.java, TabBarView.Tab.Customers)
            val PROFILE = FragmentStartParams(ProfileFragment::class.java, TabBarView.Tab.Profile)
            /**
             * Shares the Profile tab with PROFILE, so the tab alone does not tell which fragment
             * is shown.
             */
            val PROFILE_REDESIGN = FragmentStartParams(ProfileRedesignFragment::class.java, TabBarView.Tab.Profile)
        }
    }

    /**
     * These codes must stay distinct from each other and from any other request code, or results
     * from the different flows get mixed up.
     */
    object StaticRequestCodes {
        const val GOOGLE_AUTH_HINT = 216
        const val GOOGLE_AUTH_SIGN_IN = 252
        const val GOOGLE_AUTH_BUSINESS_PROFILE = 253
    }
}
