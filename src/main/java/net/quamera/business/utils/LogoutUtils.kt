/*
 * Ends the signed-in session, or switches to another business, server or country, by clearing
 * local and third-party state and then opening the next screen. logout chains three steps through
 * callbacks: FCM token unregistration, the server logout request, then local cleanup, reporting
 * and navigation. The last of these ends on the UI thread. logoutFromWidget has only a Context, so
 * it runs just the reporting and local cleanup, with no server calls or navigation. The Type value
 * decides which steps run: BusinessSelection keeps the account and skips social sign-outs, while
 * AccessTokenExpired skips both server calls.
 */
package net.quamera.business.utils

import android.content.Context
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.fcm.FcmRegistrationManager
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.request.business.LogOutRequest
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.googleauth.GoogleAuthSignInUtils
import net.quamera.business.utils.mvvm.RealFirestoreResolver
import net.quamera.business.utils.referral.JalnolixUtils
import net.quamera.business.utils.stripe.StripeUtils

object LogoutUtils {

    /**
     * Always handled as an expired session. It reports the expired token and the "expired_session"
     * reason, then clears data including the account. It never unregisters FCM, never calls the
     * logout endpoint, never signs out of Google and never navigates.
     */
    @JvmStatic
    fun logoutFromWidget(
        context: Context,
        analyticsResolver: AnalyticsResolver
    ) {
        val type = Type.AccessTokenExpired
        analyticsResolver.reportExpiredSessionToken()
        this.reportLogout(type.reason, analyticsResolver)
        this.clearData(context, type, analyticsResolver)
        DatadogUtils.clearGlobalAttributes()
    }

    @JvmStatic
    fun logout(
        activity: BaseActivity,
        type: Type
    ) {
        if (type is Type.AccessTokenExpired) {
            // automatic log out when access token expired
            activity.analyticsResolver.reportExpiredSessionToken()
        }
        // Posted to the UI thread, so the caller's thread doesn't matter. The dialog is hidden
        // only in the last callback of the chain.
        activity.runOnUiThread { activity.showProgressDialog() }

        // The server steps run before clearData because clearData nulls the access token for every
        // type except BusinessSelection. requestLogoutIfNeeded would then see an empty token and
        // skip the endpoint.
        unregisterFcmTokenIfNeeded(type = type) {
            requestLogoutIfNeeded(type = type) {
                reportLogout(type.reason, activity.analyticsResolver)
                this.clearData(activity, type, activity.analyticsResolver)
                this.logoutGoogleIfNeeded(activity, type)
                DatadogUtils.clearGlobalAttributes()

                // finishProcess starts activities and shows toasts, so it is posted to the UI
                // thread after the dialog is hidden.
                activity.runOnUiThread {
                    activity.hideProgressDialog()
                    this.finishProcess(activity, type)
                }
            }
        }
    }

    /**
     * Calls onFinished directly when the session expired or no business id is set. For example,
     * UserRequest with business id 12 unregisters first and continues from its callback, while the
     * same request with id 0 continues at once.
     */
    private fun unregisterFcmTokenIfNeeded(type: Type, onFinished: () -> Unit) {
        // notify API to clear FCM token
        if (type !is Type.AccessTokenExpired && QuameraApplication.getBusinessId() > 0) {
            FcmRegistrationManager.unregister { onFinished() }
        } else {
            onFinished()
        }
    }

    private fun requestLogoutIfNeeded(type: Type, onFinished: () -> Unit) {
        // The endpoint is called only for UserRequest, BadData, ServerChange and CountryChange,
        // and only while a non-empty token is stored. BusinessSelection keeps the session, so it
        // never calls the endpoint.
        if (type !is Type.BusinessSelection && type !is Type.AccessTokenExpired
            && !QuameraApplication.getAccessToken().isNullOrEmpty()) {
            // logout user by invoke API log out endpoint
            val logOutRequest =
                QuameraApplication.getRetrofit().create(LogOutRequest::class.java)

            QuameraApplication
                .getConnectionHandlerAsync()
                .addRequest(
                    logOutRequest.post(),
                    false,
                    true
                ) { response ->
                    if (response != null) {
                        onFinished()
                    }
                }
        } else {
            onFinished()
        }
    }

    internal fun clearData(
        context: Context,
        type: Type,
        analyticsResolver: AnalyticsResolver
    ) {
        // sign out from firebase
        RealFirestoreResolver.signOut()

        // BusinessSelection clears only business-scoped values and keeps the token and account, so
        // the user can open another business without signing in again.
        clearAppPreferences(withAccountClear = type !is Type.BusinessSelection)

        if (type !is Type.BusinessSelection) {
            // runCatching keeps an exception from the Facebook SDK from stopping the remaining
            // cleanup.
            runCatching { LoginManager.getInstance().logOut() }
        }

        // disconnect card reader
        StripeUtils.disconnectReader(null)

        // The analytics user is reset here and then updated again at the end, once Crashlytics,
        // the app instance id and the referral program have been cleared.
        analyticsResolver.resetUser()

        // An empty id detaches later crash reports from the previous user.
        FirebaseCrashlytics.getInstance().setUserId("")
        QuameraApplication.setupAppInstanceIdFromFirebaseAnalytics()

        // update widget
        QuameraWidgetProvider.updateWidget(context)

        // log out from referral program
        JalnolixUtils.logoutUser(context)

        analyticsResolver.updateUser()
    }

    /**
     * Google sign-out is skipped for BusinessSelection because that type keeps the signed-in
     * account.
     */
    internal fun logoutGoogleIfNeeded(
        activity: BaseActivity,
        type: Type
    ) {
        if (type !is Type.BusinessSelection) {
            GoogleAuthSignInUtils.logout(activity)
        }
    }

    /**
     * Business-scoped keys are always cleared. withAccountClear also removes the initial state,
     * access level, token, account, current staffer and businesses count, and unregisters the user
     * from Iterable.
     */
    fun clearAppPreferences(withAccountClear: Boolean) {
        QuameraApplication.commitInt("business_home_time_difference", 0)
        QuameraApplication.setBusinessDetails(null)
        QuameraApplication.setSelectedRegisterId(null)
        QuameraApplication.setStaffers(null)
        QuameraApplication.setAppliances(null)
        QuameraApplication.commitSerializedObject("today_calendar", null)
        QuameraApplication.commitSerializedObject("tomorrow_calendar", null)
        QuameraApplication.commitSerializedObject("calendar_filter", null)
        QuameraApplication.setNewNotificationsObtainedTimestamp(0L)
        QuameraApplication.setNewNotificationsCount(0)
        with(QuameraApplication.getAppCache()) {
            commitString("stripe_location_id", null)
            commitSerializedObject("stripe_last_device_id", null)
            commitSerializedObject("stripe_last_connected_wise_pos_via_sdi_id", null)
            commitSerializedObject("stripe_busy_wise_pos_data", null)
            commitLong("business_blocking_status_last_shown", 0L)
            // Reset to an empty list rather than null, unlike the other keys.
            commitSerializedObject("service_categories", arrayListOf<Any>())
            commitSerializedObject("polls_answers", null)
            commitSerializedObject("tab_bar_customers_indicator", null)
            commitSerializedObject("tab_bar_profile_indicator", null)
        }

        // account clear
        if (withAccountClear) {
            QuameraApplication.setInitialStateHelper(null)
            QuameraApplication.commitSerializedObject("access_level", null)
            QuameraApplication.setAccessToken(null)
            QuameraApplication.setLoggedInAccount(null)
            QuameraApplication.setCurrentStaffer(null)
            QuameraApplication.commitInt("businesses_count", 0)
            IterableUtils.unregisterUserFromIterable()
        }
    }

    /**
     * The event name is fixed, and only the reason changes with the Type.
     */
    internal fun reportLogout(logoutReason: String, analyticsResolver: AnalyticsResolver) {
        analyticsResolver.reportLogout("user_logged_out", logoutReason)
    }

    internal fun finishProcess(activity: BaseActivity, type: Type) {
        // The branch decides where the user lands: the splash screen, onboarding, a business
        // dashboard, or a hard restart after a server or country switch.
        when (type) {
            is Type.AccessTokenExpired -> {
                // Only an expired session shows a toast before returning to the splash screen.
                UiUtils.showSuccessToast(activity, R.string.session_error)
                this.startSplashActivity(activity)
            }
            is Type.BadData, is Type.UserRequest -> {
                this.startSplashActivity(activity)
            }
            is Type.BusinessSelection -> {
                if (type.startOnBoarding) {
                    val entryData = OnBoardingSelectCategoryViewModel.EntryDataObject()
                    activity.navigateTo(entryData)
                } else {
                    // select business
                    val initialState = InitialStateHelper()
                    // A fresh InitialStateHelper pointing at the new business dashboard is stored
                    // before the main activity starts. clearData left the old one in place for
                    // this type.
                    initialState.setDashboard(type.newBusinessId)
                    QuameraApplication.setInitialStateHelper(initialState)
                    NavigationUtilsOld.RequestMainActivity
                        .startActivityWithCalendarOrAgenda(
                            activity,
                            type.newBusinessId,
                            true
                        )
                }
            }
            is Type.ServerChange -> {
                // change server
                this.setNewApiCountry(type.newApiCountry)
                // Order matters: the API country is set first, then Retrofit is rebuilt for the
                // connection handlers and the server is reset. The second argument of changeServer
                // is true only when newApiCountry is non-empty.
                QuameraApplication.setupRetrofitForConnectionHandlers()
                QuameraApplication.resetServer(type.newServer)
                ServerUtils.changeServer(
                    type.newServer,
                    !type.newApiCountry.isNullOrEmpty()
                )
                NavigationUtilsOld.RequestHardRestart(activity)
            }
            is Type.CountryChange -> {
                // change country
                this.setNewApiCountry(type.newApiCountry)
                // Unlike ServerChange, this branch keeps the server and resets the app preferences
                // before the hard restart.
                QuameraApplication.resetAppPreferences()
                NavigationUtilsOld.RequestHardRestart(activity)
            }
        }
    }

    private fun startSplashActivity(activity: BaseActivity) {
        // The second argument passed here is false.
        NavigationUtilsOld.RequestSplashActivity.startActivityWithHistoryClear(activity, false)
    }

    /**
     * The new country is set in three places: the static Request.apiCountry, the "api_country"
     * preference, and the connection handler's cache directory, which is cleared. A null value is
     * stored as is.
     */
    private fun setNewApiCountry(newApiCountry: String?) {
        Request.apiCountry = newApiCountry
        QuameraApplication.commitString(
            "api_country",
            newApiCountry
        )
        QuameraApplication
            .getConnectionHandlerAsync()
            .connectionHandler
            .clearCacheDir()
    }

    /**
     * Each subtype carries the analytics reason used by reportLogout. Its extra fields are read by
     * finishProcess to choose where the user goes next.
     */
    sealed class Type {
        abstract val reason: String

        data object UserRequest : Type() {
            override val reason: String = "default_logout"
        }

        data object AccessTokenExpired : Type() {
            override val reason: String = "expired_session"
        }

        data class BusinessSelection(val newBusinessId: Int, val startOnBoarding: Boolean) : Type() {
            override val reason: String = "business_selection"
        }

        /**
         * The caller supplies the reason. The type then logs out fully and returns to the splash
         * screen, like UserRequest.
         */
        data class BadData(override val reason: String) : Type()

        data class ServerChange(
            override val reason: String,
            val newServer: ServerSpecification,
            val newApiCountry: String?
        ) : Type()

        data class CountryChange(
            override val reason: String,
            val newApiCountry: String
        ) : Type()
    }
}
