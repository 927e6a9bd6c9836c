/*
 * Base activity that reads its launch intent, picks the first screen to show and hosts one content
 * fragment whose back stack it manages. onCreate runs initData, then the initViews hook, then
 * launchProperFragment. onNewIntent re-reads only the notification extras and posts a new launch.
 * Notification extras are turned into a deep-link action and parameters stored on
 * QuameraApplication, and a notification id can be reported back to the server. Back and close
 * requests from hosted fragments all end in popFragment, which either pops the back stack or
 * finishes the activity. Subclasses adjust this flow through skipAddingFragment, sendRequest,
 * closeOnNoFragments and initViews.
 */
package net.quamera.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.activities.services.ServicesActivity;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.data.InitialStateHelper;
import net.quamera.business.data.OfflineMode;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.fragments.CalendarFragment;
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest;
import net.quamera.business.lib.data.business.notifications.NotificationStatus;
import net.quamera.business.lib.data.business.notifications.NotificationsParams;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.calendar.CalendarViewModel;
import net.quamera.business.mvvm.customers.CustomersViewModel;
import net.quamera.business.mvvm.importinvite.ImportAndInvitePromptViewModel;
import net.quamera.business.mvvm.jumpstart.JumpstartChallengeViewModel;
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel;
import net.quamera.business.mvvm.portfolio.PortfolioPhotoViewModel;
import net.quamera.business.mvvm.portfolio.PortfolioViewModel;
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel;
import net.quamera.business.mvvm.profile.ProfileViewModel;
import net.quamera.business.mvvm.reviews.ReviewsViewModel;
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel;
import net.quamera.business.utils.AppUpdateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.MarketingGroupedUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.utils.analytics.features.businessmaintab.AppointmentsBusinessMainTabEventAction;
import net.quamera.business.utils.featuremanagement.ExperimentUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.views.menus.TabBarView;
import net.quamera.common.base.navigation.BaseEntryDataObject;
import net.quamera.common.base.utils.StringUtils;

/**
 * Implements BaseFragment.ViewManager so hosted fragments can ask it to go back, close with a
 * result and show or hide the progress dialog; the menu callbacks do nothing at this level.
 */
public abstract class NavigationActivity extends BaseActivity implements BaseFragment.ViewManager {

    private static final String TAG = "NavigationActivity";

    // Extras required to restore object
    protected Integer mBusinessId;
    /**
     * When non-null on launch, this takes priority over viewToShow in launchProperFragment and is
     * then cleared, so a later launch from onNewIntent uses viewToShow instead.
     */
    protected BaseEntryDataObject entryDataObject;

    /**
     * A one-element array so FragmentUtils.swapContentHorizontally can replace the current
     * fragment by reference; popFragment refreshes it from frame_content and onBackPressedAction
     * reads it.
     */
    protected Fragment[] mContentFragment = new Fragment[1];

    /**
     * viewToShow and idToShow are reset from every intent by getNotificationData, while
     * selectedBookingsDate is read only in initData, so FORCE_CALENDAR always uses the date from
     * the creating intent.
     */
    private ViewToShow viewToShow;
    private Integer idToShow;
    private Calendar selectedBookingsDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate()");
        initData();
        initViews();
        // Must run after initData, because the branch it takes depends on entryDataObject,
        // viewToShow and idToShow.
        launchProperFragment(/* isFromCreate */ true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the notification extras are re-read here; mBusinessId, selectedBookingsDate and
        // entryDataObject keep the values set in onCreate.
        getNotificationData(intent);
        // The launch is posted to the main looper, so it runs after onNewIntent and the super call
        // have returned rather than inside them.
        new Handler(Looper.getMainLooper()).post(() -> launchProperFragment(/* isFromCreate */ false));
        super.onNewIntent(intent);
    }

    /**
     * Init data fetched from Intent.
     */
    protected void initData() {
        // Defaults to -1 when the extra is missing.
        mBusinessId = getIntent().getIntExtra("business_id", -1);
        // Null when "selected" is absent; only the FORCE_CALENDAR branch passes it on.
        selectedBookingsDate = (Calendar) getIntent().getSerializableExtra("selected");
        entryDataObject = (BaseEntryDataObject) getIntent().getSerializableExtra("entry_data_object");
        getNotificationData(getIntent());
    }

    /**
     * Init views.
     */
    protected void initViews() {

    }

    /**
     * Every flag is checked on its own, so when several are true the last setDeepLinkAction call
     * wins. For example, with open_flyers and business_safety_rules both set, the stored action is
     * business_safety_rules while the params still hold the flyer ids.
     */
    private void getNotificationData(Intent intent) {
        Log.d(TAG, "getNotificationData");
        // Both extras are null when absent; a null viewToShow reaches the default calendar branch,
        // and a null idToShow rules out the id-based branches.
        viewToShow = (ViewToShow) intent.getSerializableExtra("view_to_show");
        idToShow = (Integer) intent.getSerializableExtra("id_to_show");

        if (intent.getBooleanExtra("enable_no_show_protection", false)) {
            QuameraApplication.setDeepLinkAction("enable_no_show_protection");
            ArrayList<String> deepLinkParams = new ArrayList<>();
            deepLinkParams.add("notification");
            QuameraApplication.setDeepLinkParams(deepLinkParams);
        }
        if (intent.getBooleanExtra("open_flyers", false)) {
            QuameraApplication.setDeepLinkAction("digital_flyer_push");
            ArrayList<String> deepLinkParams = new ArrayList<>();
            // The nesting keeps the order fixed: the background id is read only after a flyer id,
            // and the text id only after both, so the list holds zero to three entries.
            if (intent.hasExtra("digital_flyer_id_or_codename")) {
                deepLinkParams.add(intent.getStringExtra("digital_flyer_id_or_codename"));
                if (intent.hasExtra("digital_flyer_background_id_or_codename")) {
                    deepLinkParams.add(intent.getStringExtra("digital_flyer_background_id_or_codename"));
                    if (intent.hasExtra("digital_flyer_text_id_or_codename")) {
                        deepLinkParams.add(intent.getStringExtra("digital_flyer_text_id_or_codename"));
                    }
                }
            }
            QuameraApplication.setDeepLinkParams(deepLinkParams);
        }
        if (intent.getBooleanExtra("flash_sale", false)) {
            QuameraApplication.setDeepLinkAction("flash_sale");
        }
        if (intent.getBooleanExtra("marketing_last_minute", false)) {
            QuameraApplication.setDeepLinkAction("marketing_last_minute");
        }
        if (intent.getBooleanExtra("marketing_happy_hours", false)) {
            QuameraApplication.setDeepLinkAction("marketing_happy_hours");
        }
        if (intent.getBooleanExtra("boost_dashboard", false)) {
            QuameraApplication.setDeepLinkAction("boost_dashboard");
        }
        if (intent.getBooleanExtra("sold_gift_cards", false)) {
            QuameraApplication.setDeepLinkAction("sold_gift_cards");
        }
        if (intent.getBooleanExtra("pos_refund", false)) {
            QuameraApplication.setDeepLinkAction("pos_refund");
            ArrayList<String> deepLinkParams = new ArrayList<>();
            // A missing transaction id is stored as the string "0".
            deepLinkParams.add(String.valueOf(intent.getIntExtra("transaction_id", 0)));
            QuameraApplication.setDeepLinkParams(deepLinkParams);
        }
        if (intent.getBooleanExtra("kyc_dashboard_stripe", false)) {
            QuameraApplication.setDeepLinkAction("kyc_dashboard_stripe");
            ArrayList<String> deepLinkParams = new ArrayList<>();
            deepLinkParams.add("notification");
            QuameraApplication.setDeepLinkParams(deepLinkParams);
        }
        // Only the presence of this extra matters; its value is never read.
        if (intent.hasExtra("unknown_notification_type")) {
            AppUpdateUtils.checkUpdate(this, AppUpdateUtils.Type.FlexibleAfterNotSupportedAction.INSTANCE);
        }
        String notificationId = intent.getStringExtra("notification_id");
        // Only a non-empty id marks the notification on the server and reports a "clicked" action
        // with the task type and id from the same intent.
        if (!StringJavaUtils.isNullOrEmpty(notificationId)) {
            requestClearNewNotification(notificationId);
            getAnalyticsResolver().reportBusinessNotificationAction(
                "clicked",
                intent.getStringExtra("task_type"),
                intent.getStringExtra("task_id"),
                null);
        }
        if (intent.getBooleanExtra("business_safety_rules", false)) {
            QuameraApplication.setDeepLinkAction("business_safety_rules");
        }
    }

    private void launchProperFragment(boolean isFromCreate) {
        // Even when a subclass handles the fragments itself, sendRequest is still called before
        // returning.
        if (skipAddingFragment()) {
            // Fragment added and replaced.
            // Everything handled in subclasses.
            sendRequest();
            return;
        }

        if (entryDataObject != null) {
            // The start params must be a NavigationUtils.FragmentStartParams or the cast throws.
            // moveToFragment clears the back stack, so this fragment becomes the bottom of the
            // stack.
            moveToFragment(NavigationUtils.getFragmentFromEntryDataObject(entryDataObject), ((NavigationUtils.FragmentStartParams) entryDataObject.getStartParams()).getMenuItem());
            entryDataObject = null;
        } else {
            // Enum equals returns false for a null viewToShow, so no intent value leads through
            // every check to the final else.
            if (ViewToShow.CALENDAR.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
            } else if (ViewToShow.CALENDAR_FIRST_START.equals(viewToShow)) {
                // Uses mBusinessId from the intent, which is -1 when it is absent, while most
                // other branches use QuameraApplication.getBusinessId().
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(mBusinessId, true));
            } else if (ViewToShow.FORCE_CALENDAR.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId(), false, EventsDisplayMode.CALENDAR, selectedBookingsDate));
            } else if (ViewToShow.FORCE_AGENDA.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId(), false, EventsDisplayMode.AGENDA));
            } else if (ViewToShow.APPOINTMENT.equals(viewToShow) && idToShow != null) {
                // The calendar is requested first and the target screen second, so both
                // navigations come from one launch.
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new AppointmentDetailsViewModel.EntryDataObject.Legacy(idToShow));
            } else if (ViewToShow.REVIEW_LIST.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new ReviewsViewModel.EntryDataObject());
            } else if (ViewToShow.REVIEW.equals(viewToShow) && idToShow != null) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                // Reviews with an id open through NavigationUtilsOld as a separate activity rather
                // than through navigateTo.
                NavigationUtilsOld.Review.startActivity(this, idToShow);
            } else if (ViewToShow.PROFILE.equals(viewToShow)) {
                launchProfileFragment(ProfileViewModel.RedirectType.NONE);
            } else if (ViewToShow.PROFILE_WITH_STATISTICS.equals(viewToShow)) {
                launchProfileFragment(ProfileViewModel.RedirectType.SCROLL_TO_STATISTICS);
            } else if (ViewToShow.PROFILE_TO_SETTINGS_TO_LOYALTY_PROGRAM.equals(viewToShow)) {
                launchProfileFragment(ProfileViewModel.RedirectType.NAVIGATE_TO_LOYALTY_PROGRAM);
            } else if (ViewToShow.PORTFOLIO.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new PortfolioViewModel.EntryDataObject());
            } else if (ViewToShow.PORTFOLIO_PHOTO.equals(viewToShow) && idToShow != null) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new PortfolioPhotoViewModel.EntryDataObject(idToShow));
            } else if (ViewToShow.SERVICES.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                // The feature flag chooses between the combined services-and-add-ons screen and
                // the older services screen with default arguments.
                if (getExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                    navigateTo(new ServicesAndAddOnsViewModel.EntryDataObject());
                } else {
                    navigateTo(new ServicesActivity.EntryDataObject(false, false, null, null));
                }
            } else if (ViewToShow.NO_SHOW_PROTECTION.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new PaymentsAndCheckoutViewModel.EntryDataObject(PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection));
            } else if (ViewToShow.CUSTOMERS.equals(viewToShow)) {
                // Unlike most branches, customers and both marketing variants are opened without
                // launching the calendar first.
                navigateTo(new CustomersViewModel.EntryDataObject());
            } else if (ViewToShow.MARKETING.equals(viewToShow)) {
                navigateTo(MarketingGroupedUtils.getProperMarketingEntryDataObject(/* goToBoosts */ false, getCacheResolver(), getLocalizationHelperResolver(), getExternalToolsResolver()));
            } else if (ViewToShow.MARKETING_GO_TO_BOOST.equals(viewToShow)) {
                navigateTo(MarketingGroupedUtils.getProperMarketingEntryDataObject(/* goToBoosts */ true, getCacheResolver(), getLocalizationHelperResolver(), getExternalToolsResolver()));
            } else if (ViewToShow.CHECKOUT.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                NavigationUtilsOld.PosCheckout.startActivity(this, /* orderParams */ null, "ttp_celebration");
            } else if (ViewToShow.JUMPSTART_CHALLENGE.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new JumpstartChallengeViewModel.EntryDataObject(AnalyticsConstants.JumpstartEntrySource.PUSH_NOTIFICATION));
            } else if (ViewToShow.CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING.equals(viewToShow)) {
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
                navigateTo(new ImportAndInvitePromptViewModel.EntryDataObject());
            } else {
                // Reached for a null viewToShow, for BLOCKING_STATUS (which has no branch of its
                // own) and for the id-based values when idToShow is null; it behaves like
                // CALENDAR_FIRST_START.
                launchCalendarFragment(new CalendarViewModel.EntryDataObject(mBusinessId, true));
            }
        }
        sendRequest();
    }

    /**
     * @return If should skip adding fragment or not.
     * All operations must be handled in subclass then.
     */
    protected boolean skipAddingFragment() {
        return false;
    }

    /**
     * Function called after launching the proper fragment. Can override it.
     */
    protected void sendRequest() {

    }

    /**
     * Each calendar launch reports an appointments-tab VIEW_OPENED event before navigating, so
     * every branch above that opens the calendar also logs it.
     */
    private void launchCalendarFragment(CalendarViewModel.EntryDataObject entryData) {
        getAnalyticsResolver().reportBusinessMainTabActionForAppointments(AppointmentsBusinessMainTabEventAction.VIEW_OPENED);
        navigateTo(entryData);
    }

    private void requestClearNewNotification(String notificationId) {
        ArrayList<String> notificationIds = new ArrayList<>();
        notificationIds.add(notificationId);
        // Sends the single id with NotificationStatus.NEW and an empty second list; no callback is
        // passed, so the response is not used here.
        NotificationListRequest request = QuameraApplication.getRetrofit().create(NotificationListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(QuameraApplication.getBusinessId(), NotificationStatus.NEW, new NotificationsParams(notificationIds, new ArrayList<>())),
                null
        );
    }

    /**
     * Returns true when the profile redesign experiment applies, in which case redirectType is
     * ignored; otherwise it opens the classic profile with the redirect and returns false.
     */
    protected boolean launchProfileFragment(ProfileViewModel.RedirectType redirectType) {
        if (ExperimentUtils.shouldHaveProfileTabRedesign012026(getCacheResolver(), getExternalToolsResolver())) {
            navigateTo(new ProfileRedesignViewModel.EntryDataObject());
            return true;
        } else {
            navigateTo(new ProfileViewModel.EntryDataObject(redirectType));
            return false;
        }
    }

    /**
     * No-op defaults for the ViewManager menu callbacks; subclasses with a tab bar can override
     * them.
     */
    @Override
    public void onSetDownMenuVisibility(int visibility) {

    }

    @Override
    public void onRefreshMenuState() {

    }

    @Override
    public void setMenuItemChecked(TabBarView.Tab tabBarItem) {

    }

    /**
     * Method defined in BaseFragment.ViewManager
     */
    @Override
    public void onBackPressedAction() {
        Fragment fragment = mContentFragment[0];
        // A BaseFragment can veto going back by returning false from onBackRequested; a null or
        // non-BaseFragment content fragment is popped directly.
        if (fragment != null && fragment instanceof BaseFragment) {
            if (((BaseFragment) fragment).onBackRequested()) {
                ViewUtils.hideSoftKeyboard(this);
                popFragment(null);
            }
        } else {
            popFragment(null);
        }
    }

    /**
     * Method is responsible for popping the fragment from the stack.
     */
    protected void popFragment(Class<? extends Fragment> clazz) {
        final FragmentManager fm = getSupportFragmentManager();
        int entriesCount = fm.getBackStackEntryCount();

        InitialStateHelper initialStateHelper = QuameraApplication.getInitialStateHelper();
        // Uses formatSafe for the log message.
        Log.d(TAG, StringUtils.formatSafe("popFragment(): entries[%d]", entriesCount));

        // The fragment shown in frame_content decides whether an empty stack closes the activity
        // or falls back to the calendar.
        Fragment frameContentFragment = fm.findFragmentById(R.id.frame_content);

        // Trace of the condition: 0 entries is true; 1 entry is true only when closeOnNoFragments
        // returns true; 2 or more is false. A false result means the stack is popped below.
        if (entriesCount <= 1 && !(entriesCount == 1 && !closeOnNoFragments())) {
            // Finishes when nothing is shown, the calendar is already shown, there is no initial
            // state helper, or the helper does not report the dashboard; otherwise it opens the
            // calendar instead of closing.
            if (frameContentFragment == null || frameContentFragment instanceof CalendarFragment || initialStateHelper == null || !initialStateHelper.isDashboard()) {
                setResult(RESULT_CANCELED);
                // Offline mode is set back to ONLINE before the activity finishes.
                QuameraApplication.setOfflineMode(OfflineMode.ONLINE);
                finish();
                return;
            }

            navigateTo(new CalendarViewModel.EntryDataObject(QuameraApplication.getBusinessId()));
            return;
        }

        try {
            if (clazz != null) {
                // Looks for an entry named after the class's simple name; flag 0 pops only the
                // entries above it. If nothing is popped, for example because the name is missing
                // or already on top, one entry is popped instead. With a stack A, B, C and clazz
                // B, only C is removed.
                if (!fm.popBackStackImmediate(clazz.getSimpleName(), 0)) {
                    fm.popBackStackImmediate();
                }
            } else {
                fm.popBackStackImmediate();
            }
            // Re-reads frame_content so mContentFragment matches the fragment now on screen.
            mContentFragment[0] = fm.findFragmentById(R.id.frame_content);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return false to let a single remaining entry be popped instead of closing the
     * activity.
     */
    protected boolean closeOnNoFragments() {
        return true;
    }

    /**
     * Method is responsible for: clearing backstack and opening new fragment. This will mark fragment as first fragment in stack, so even if this fragment is closed app will be closed.
     */
    public void moveToFragment(Fragment fragment, TabBarView.Tab checkedMenuItemId) {
        // Clearing first leaves the new fragment as the only content, so backing out of it reaches
        // the closing logic in popFragment.
        FragmentUtils.clearBackStack(this);
        FragmentUtils.swapContentHorizontally(this, mContentFragment, fragment, /* isFromBackstack */ true);
    }

    @Override
    public void onProgressDialogShowRequested() {
        showProgressDialog();
    }

    @Override
    public void onProgressDialogHideRequested() {
        hideProgressDialog();
    }

    /**
     * onCloseWithResult() implementation to handle onActivityResult() on Fragment.
     *
     * @param fragment         that method is called from.
     * @param resultCode       that result code is set to onActivityResult() method.
     * @param data             that data to be sent to onActivityResult() method.
     * @param fragmentToRemove that fragment class to remove.
     */
    @Override
    public void onCloseWithResult(Fragment fragment, int resultCode, Intent data, Class<? extends Fragment> fragmentToRemove) {
        // The pop comes first, so the result goes to whichever fragment is left in frame_content,
        // using the closing fragment's target request code.
        ViewUtils.hideSoftKeyboard(this);
        popFragment(fragmentToRemove);
        if (getSupportFragmentManager().findFragmentById(R.id.frame_content) != null) {
            getSupportFragmentManager().findFragmentById(R.id.frame_content).onActivityResult(fragment.getTargetRequestCode(), resultCode, data);
        }
    }

    @Override
    public void onClose() {
        // Unlike onBackPressedAction, this skips the onBackRequested check and does not hide the
        // keyboard.
        popFragment(null);
    }

    /**
     * Values arrive as the serializable "view_to_show" extra; launchProperFragment has a branch
     * for every value except BLOCKING_STATUS, which falls to the default calendar.
     */
    public enum ViewToShow {
        CALENDAR,
        CALENDAR_FIRST_START,
        FORCE_CALENDAR,
        FORCE_AGENDA,
        APPOINTMENT,
        REVIEW_LIST,
        REVIEW,
        PROFILE,
        PROFILE_WITH_STATISTICS,
        PROFILE_TO_SETTINGS_TO_LOYALTY_PROGRAM,
        PORTFOLIO,
        PORTFOLIO_PHOTO,
        SERVICES,
        NO_SHOW_PROTECTION,
        BLOCKING_STATUS,
        CUSTOMERS,
        MARKETING_GO_TO_BOOST,
        MARKETING,
        CHECKOUT,
        JUMPSTART_CHALLENGE,
        CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING
    }
}
