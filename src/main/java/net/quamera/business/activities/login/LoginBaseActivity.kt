/*
 * Runs the account-exists check that sends a user either to sign-in or to sign-up.
 * requestAccountExists first asks for a reCAPTCHA token. Success and failure both go on to the
 * network request, and a failed token is sent as null. The response is handled on the UI thread:
 * an error shows a toast and an existing account opens login with the email. Otherwise the email
 * is stored under "onboarding_email" and the flow goes to the country-unavailable screen or to
 * sign-up. goToCreateAccountBoardingStep reads that stored email back.
 */
package net.quamera.business.activities.login

import net.quamera.business.QuameraApplication
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.onboarding.OnBoardingSplashActivity
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.response.business.AccountExistsResponse
import net.quamera.business.lib.data.config.Config
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.RecaptchaUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.views.SmartlookUtils

abstract class LoginBaseActivity : BaseActivity() {

    /**
     * Read once, on first use, per activity instance; when it is null the registration-closed
     * check fails and sign-up is allowed.
     */
    protected val config: Config? by lazy { QuameraApplication.getConfig() }

    protected fun requestAccountExists(email: String) {
        getRecaptchaTokenIfNeededAndRequestAccountExists(email)
    }

    private fun getRecaptchaTokenIfNeededAndRequestAccountExists(email: String) {
        showProgressDialog()
        RecaptchaUtils.execute(
            context = this,
            config = config,
            feature = RecaptchaUtils.Feature.ACCOUNT_EXISTS,
            onSuccess = { recaptchaResultData ->
                val recaptchaToken = recaptchaResultData.tokenResult
                requestAccountExistsVerification(email, recaptchaToken)
            },
            onError = {
                requestAccountExistsVerification(email, recaptchaToken = null)
            }
        )
    }

    private fun requestAccountExistsVerification(email: String, recaptchaToken: String?) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(AccountExistsRequest::class.java)
        // Captured here because inside response?.apply below, this refers to the response rather
        // than the activity.
        val activity: LoginBaseActivity = this
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(email, recaptchaToken)
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the dialog; no message or navigation follows.
                response?.apply {
                    if (hasException()) {
                        UiUtils.showToastFromException(activity, response)
                    } else if ((response as AccountExistsResponse).accountExists) { // show login screen with email set
                        RealAnalyticsResolver.reportSignInStarted()
                        NavigationUtilsOld.RequestLogin.startActivityWithEmail(activity, email)
                    } else {
                        // Clears the stored user and keeps the email under onboarding_email, which
                        // goToSignUp and goToCreateAccountBoardingStep read back.
                        QuameraApplication.getAppPreferences().setUser("")
                        QuameraApplication.getAppPreferences().commitString("onboarding_email", email)
                        // The lazy property cannot be smart-cast, so a local copy lets the null
                        // check make config non-null for isBusinessRegistrationClosed.
                        val config = config
                        if (config != null && config.isBusinessRegistrationClosed) {
                            NavigationUtilsOld.CountryNotAvailable.startActivity(activity)
                        } else {
                            goToSignUp(email)
                        }
                    }
                }
            }
        }
    }

    private fun goToSignUp(email: String) {
        RealAnalyticsResolver.reportSingUpStarted()
        RealAnalyticsResolver.reportBusinessRegistrationStartedWithEmail(email, "email")
        SmartlookUtils.startRecording(SmartlookUtils.Type.OnBoarding)

        // Reads the email back from preferences; on the path from requestAccountExistsVerification
        // it equals the email parameter just committed.
        RealAnalyticsResolver.reportBusinessRegistrationStarted(
            QuameraApplication.getAppPreferences().getString("onboarding_email")
        )
        IterableUtils.registerForIterablePushAndEmail(
            QuameraApplication.getAppPreferences().getString("onboarding_email")
        )
        NavigationUtilsOld.OnBoardingSplash.startActivity(this, OnBoardingSplashActivity.Step.START)
    }

    protected fun goToCreateAccountBoardingStep() {
        FirebaseUtils.reportOnBoardingStarted(true)

        RealAnalyticsResolver.reportOnBoardingStartSetup(
            QuameraApplication.getAppPreferences().getString("onboarding_email")
        )
        // Fetches the config again instead of using the lazy field, so it reflects the
        // application's current value.
        val config = QuameraApplication.getConfig()
        if (config != null && config.isBusinessRegistrationClosed) {
            NavigationUtilsOld.CountryNotAvailable.startActivity(this, false)
        } else {
            val initialStateHelper: InitialStateHelper = QuameraApplication.getInitialStateHelper()
            val onBoardingData: OnBoardingData =
                initialStateHelper.getOnBoardingData()
                    ?: OnBoardingData()
            onBoardingData.account.email = QuameraApplication.getAppPreferences().getString("onboarding_email")
            // The email is set on the data before it is stored, and the helper is written back to
            // QuameraApplication before navigating.
            initialStateHelper.setBusinessPreCreation(onBoardingData)
            QuameraApplication.setInitialStateHelper(initialStateHelper)
            NavigationUtilsOld.CreateAccountAndBusiness.startActivity(
                this,
            )
        }
    }

}
