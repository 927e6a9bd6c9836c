/*
 * Runs the login step where the user enters an email, with Facebook and Google sign-in offered as
 * alternatives. onCreate inflates the binding and builds a Facebook helper whose login callback
 * posts a Facebook request, then confViews wires the header, social buttons, terms links and email
 * field. Both social paths enqueue a LoginRequest call on the async connection handler, using the
 * helper's result handler. When the empty email field gains focus, a hint picker starts with
 * request code 216, and onActivityResult fills the field from the chosen credential, then sets
 * skipCheckOnFocus so the returning focus does not reopen the picker.
 */
package net.quamera.business.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityLoginEmailBinding
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.utils.FacebookHelperOld
import net.quamera.business.utils.GoogleSignInUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.ValidatorUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.StringUtils

class LoginEmailActivity() : LoginBaseActivity() {

    private lateinit var binding: ActivityLoginEmailBinding

    /**
     * Assigned in onCreate. Besides Facebook, its getLoginRequestResult also handles the Google
     * login response.
     */
    lateinit var facebookHelper: FacebookHelperOld

    /**
     * Set to true after the hint picker returns and reset to false on the next focus gain, so that
     * one focus event skips the picker.
     */
    private var skipCheckOnFocus: Boolean = false



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the Facebook helper before the request code is checked.
        facebookHelper.handleActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // result of the email hint picker
            216 -> {
                // On cancel or missing data the field is left as it was, but the skip flag is
                // still set and focus is still restored below.
                if (resultCode == RESULT_OK && data != null) {
                    val credential: Credential? =
                        data.getParcelableExtra(Credential.EXTRA_KEY)

                    if (credential != null) {
                        binding.email.setText(credential.id)
                        // Puts the cursor at the end of the inserted email; an id of 15 characters
                        // gives selection index 15.
                        binding.email.setSelection(credential.id.length)
                    }
                }

                // Must be set before the delayed focus below runs, or the focus listener would see
                // an empty field and launch the picker again.
                skipCheckOnFocus = true
                postDelayedAction {
                    binding.email.setFocus()
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_login_email)
        setContentView(binding.root)

        // The callback reads facebookHelper itself, which is assigned by the time a login result
        // arrives.
        facebookHelper = object : FacebookHelperOld(this) {
            override fun onFacebookLoginRequestResult(facebookLogin: FacebookLogin) {
                //Prepare Request
                val request: LoginRequest = QuameraApplication.getRetrofit().create(LoginRequest::class.java)

                //Enqueue call
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.postFacebook(facebookLogin),
                    facebookHelper.getLoginRequestResult(LoginMethod.FACEBOOK)
                )
            }
        }

        confViews()

        // The production prompt opens only when a dev server is selected and its dialog has not
        // been dismissed.
        if (QuameraApplication.getAppPreferences().selectedServer.isDev) {
            if (!QuameraApplication.wasProductionDialogDismissed()) {
                postDelayedAction {
                    NavigationUtilsOld.GoToProduction.startActivity(this)
                }
            }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun confViews() {
        binding.header.setListener(object : HeaderWithRightButtonView.Listener {
            override fun onBackClicked() {
                onBackPressed()
            }

            override fun onRightButtonClicked() {
                NavigationUtilsOld.OnBoardingSelectCountry.startActivity(this@LoginEmailActivity, true)
            }

        })
        // The right button shows the flag of the API country and opens country selection.
        binding.header.showRightButton(StringUtils.getUnicodeFlag(QuameraApplication.getApiCountry()))


        // A null config or a null flag still shows the buttons. Only an explicit true hides
        // Facebook, Google and the "or" divider together.
        val showSocialButtons = config?.isBusinessRegistrationClosed != true
        binding.facebook.visibility = if(showSocialButtons) View.VISIBLE else View.GONE
        binding.google.visibility = if(showSocialButtons) View.VISIBLE else View.GONE
        binding.or.visibility = if(showSocialButtons) View.VISIBLE else View.GONE


        //Buttons
        binding.continueButton.setOnClickListener {
            // requestAccountExists runs only when validation passes.
            if(ValidatorUtils.validateEmail(binding.email)) {
                requestAccountExists(binding.email.text)
            }
        }

        binding.facebook.setOnClickListener {
            facebookHelper.loginWithFacebook()
            RealAnalyticsResolver.getInstance().reportOnBoardingOtherSignInMethod("facebook")
        }

        binding.google.setOnClickListener {
            GoogleSignInUtils.startSignIn(this) {
                // A null sign-in result sends no request. Analytics are reported on every click,
                // whatever the outcome.
                it?.let { googleLogin -> requestGoogleLogin(googleLogin) }
            }
            RealAnalyticsResolver.getInstance().reportOnBoardingOtherSignInMethod("google")
        }

        //Terms
        binding.terms.listener = ClickableSpanTextView.Listener { tag ->
            if (tag == "terms") {
                // Tags other than "terms" and "privacy" match neither branch and are ignored.
                val entryDataObject: BaseEntryDataObject =
                    WebViewActivity.EntryDataObject.createForTerms()
                navigateTo(entryDataObject)
            } else if (tag == "privacy") {
                val entryDataObject: BaseEntryDataObject =
                    WebViewActivity.EntryDataObject.createForPrivacyPolicy()
                navigateTo(entryDataObject)
            }
        }

        //email edit text
        binding.email.setText(QuameraApplication.getAppPreferences().getUser()?.takeIf { it.isNotEmpty() } ?: QuameraApplication.getAppPreferences().getString(
            "onboarding_email"
        ))
        // Consumes only IME_ACTION_DONE after hiding the keyboard. Other actions return false and
        // keep their default handling.
        binding.email.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(binding.email)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.email.setOnEditTextInterfaceListener { hasFocus: Boolean ->
            if (hasFocus) {
                // The picker opens only for an empty field with the flag unset. Every focus gain
                // then clears the flag.
                if (!skipCheckOnFocus && binding.email.text.isNullOrEmpty()) {
                    requestEmailHint()
                }
                skipCheckOnFocus = false
            }
        }


    }

    /**
     * Shows progress before enqueueing the Google one-tap request. The response is handled by the
     * helper's handler tagged LoginMethod.GOOGLE.
     */
    fun requestGoogleLogin(googleLogin: GoogleLogin) {
        showProgressDialog()
        //Prepare Request
        val request: LoginRequest = QuameraApplication.getRetrofit().create(LoginRequest::class.java)

        //Enqueue call
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.postGoogleOneTap(googleLogin),
            facebookHelper.getLoginRequestResult(LoginMethod.GOOGLE)
        )
    }

    /**
     * Uses the base activity's credentialsGoogleApiClient. Any exception is printed and swallowed,
     * leaving no picker and an unchanged field.
     */
    private fun requestEmailHint() {
        try {
            val hintRequest = HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .build()
            val intent = Auth.CredentialsApi.getHintPickerIntent(credentialsGoogleApiClient, hintRequest)
            // Request code 216 must match the branch in onActivityResult, or the chosen email is
            // never applied.
            startIntentSenderForResult(intent.intentSender, 216, null, 0, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
