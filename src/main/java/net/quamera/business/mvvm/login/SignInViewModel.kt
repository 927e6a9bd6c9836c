/*
 * Runs the sign-in screen, holding Compose state for the email field, its error, the language and
 * country flags and whether other sign-in methods show, and prefilling them from the cache in
 * start. The email path validates locally, then asks the server whether the account exists and
 * either moves to email login or seeds the cached onboarding state and starts registration. The
 * Google and Facebook paths pass their tokens to the shared requestLogin with a LoginMethod.
 * Facebook login works only if onFacebookClicked has stored a callback manager before the activity
 * result reaches legacyBeBackWithData.
 */
package net.quamera.business.mvvm.login

import net.quamera.business.utils.analytics.segment.SegmentScreen
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.constants.ApiConstants
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.LocaleSupported
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.AccountExistsResponse
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.onboarding.SelectCountryViewModel
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent

class SignInViewModel :
	BaseLoginRegisterViewModel<SignInViewModel.EntryDataObject>() {

	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SIGN_IN)

	class ExitDataObject : BaseExitDataObject()

	override fun getNameForScreenOpenEvent(data: EntryDataObject) =
		SegmentScreen.REGISTRATION_LOGIN

	//--------------------------- UI state --------------------------------------------------------

	var email by mutableStateOf("")
	/**
	 * An empty string means no error; it is cleared on each edit and on successful validation.
	 */
	var emailError by mutableStateOf("")
	/**
	 * Stays false until start reads the config; a missing config makes the methods visible, since
	 * null is not equal to true.
	 */
	var otherSignInMethodsVisible by mutableStateOf(false)
	@get:DrawableRes var languageFlag by mutableIntStateOf(R.drawable.flags_en_us)
	@get:DrawableRes var countryFlag by mutableStateOf<Int?>(R.drawable.flags_en_us)

	// Object that stores callback manager needed for facebook login
	private var callbackManager: CallbackManager? = null

	/**
	 * Signals the UI to focus the email field again after the hint picker returns nothing; with no
	 * replay, an emission while nothing collects is lost.
	 */
	val requestFocusEmailFlow = MutableSharedFlow<Unit>()

	//---------------------------------------------------------------------------------------------

	override fun legacyBeBackWithData(
		requestCode: Int,
		resultCode: Int,
		result: Any?,
		legacyResultResolver: LegacyResultResolver
	) {
		// callbackManager is needed for facebook login so react to the callback with it
		callbackManager?.onActivityResult(requestCode, resultCode, result as? Intent)
	}

	/**
	 * Back closes the screen with an empty ExitDataObject rather than navigating elsewhere.
	 */
	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	// ---------------------------- State monitoring -----------------------------------------------

	// Status that prevents second hint request if first was cancelled
	private var skipHintRequestAfterFocus = false

	// --------------------------- Interactions ----------------------------------------------------

	override fun start(data: EntryDataObject) {
		super.start(data)

		// Prefill email with the cached user, falling back to the cached onboarding email
		email = cacheResolver.getString("user")
			.takeIf {
				!it.isNullOrEmpty()
			} ?: cacheResolver.getString("onboarding_email") ?: ""

		// Prefill flags according to previously selected language and country
		languageFlag = LocaleSupported.getSelectedLocaleFlag(cacheResolver)
		countryFlag = ApiConstants.getCountryFlag(cacheResolver.getApiCountry())

		// Hide other sign in methods when business registration is closed
		otherSignInMethodsVisible = cacheResolver.getConfig()?.isBusinessRegistrationClosed != true

		// Go to production server if needed
		if (utilsResolver.serverUtilsCheckIfShouldGoToProduction()) {
			// Only posted when the server utils say so; otherwise the screen stays on the current
			// server.
			postEvent(goToProductionEvent)
		}

	}

	/**
	 * Offers the email hint picker only for an empty field that is not in the skip state set after
	 * a cancelled hint.
	 */
	fun onEmailFocused() {
		if (email.isEmpty() && !skipHintRequestAfterFocus) {
			externalToolsResolver.googleAuthHintStartPicker(GoogleAuthHintUtils.HintType.EMAIL) { hintEmail ->
				if (!hintEmail.isNullOrEmpty()) {
					onEmailChanged(hintEmail)
				} else {
					viewModelScope.launch {
						// Set before emitting so that the refocus this emission causes calls back
						// here with the skip flag already true and opens no second picker.
						skipHintRequestAfterFocus = true
						requestFocusEmailFlow.emit(Unit)
					}
				}
			}
		}
		// Cleared on every call, so only the one refocus following an empty hint is skipped and a
		// later focus can prompt again.
		skipHintRequestAfterFocus = false
	}

	/**
	 * Also reached from the hint callback; any edit removes the shown error.
	 */
	fun onEmailChanged(email: String) {
		this.email = email
		emailError = ""
	}

	fun onEmailClicked() {
		// The server check runs only after local validation passes.
		if (validateEmail()) {
			requestAccountExistsVerification(email)
		}
	}

	fun onGoogleClicked() {
		externalToolsResolver.googleAuthSignInStart {
			requestGoogleLogin(it)
		}
	}

	fun onFacebookClicked() {
		// The returned manager is kept for legacyBeBackWithData; while it is null, activity
		// results are ignored.
		callbackManager = externalToolsResolver.facebookLogin {
			requestFacebookLogin(it.facebookLogin)
		}
	}

	fun onLanguageClicked() {
		// Tells the language screen to return to login once the language has changed.
		navigateTo(
			LanguageViewModel.EntryDataObject(
				previousScreen = "login_email",
				openLoginAfterChange = true
			)
		)
	}

	fun onCountryClicked() {
		navigateTo(
			SelectCountryViewModel.EntryDataObject()
		)
	}

	fun onTermsTagClicked(tag: String) {
		// Matches by suffix, so "link_terms" opens terms, "link_privacy" opens privacy, and any
		// other tag does nothing.
		if (tag.endsWith("terms")) {
			navigateTo(WebViewActivity.EntryDataObject.createForTerms(cacheResolver))
		} else if (tag.endsWith("privacy")) {
			navigateTo(WebViewActivity.EntryDataObject.createForPrivacyPolicy(cacheResolver))
		}
	}

	// --------------------------- Validation ------------------------------------------------------

	private fun validateEmail(): Boolean {
		// Emptiness is checked first, so "" shows no_empty rather than the invalid email message.
		return when {
			email.isEmpty() -> {
				emailError = getString(R.string.no_empty)
				false
			}
			!utilsResolver.isEmailPattern(email) -> {
				emailError = getString(R.string.login_with_signup_invalid_email)
				false
			}
			else -> {
				emailError = ""
				true
			}
		}
	}

	// --------------------------- Requests / Responses --------------------------------------------

	private fun requestAccountExistsVerification(email: String) {
		resolve(
			request = getRequestEndpoint(AccountExistsRequest::class.java).get(email),
			onSuccess = { response: AccountExistsResponse ->
				if (response.accountExists) {
					// Existing account: reports sign-in started and hands the email to the email
					// login step.
					analyticsResolver.reportSignInStarted()
					// Account exists, so move to login with email
					goToLoginWithEmail.postEvent(email)
				} else {
					// New account: drops the cached user and keeps this email as onboarding_email,
					// which start prefills next time.
					cacheResolver.setString("user", "")
					cacheResolver.setString("onboarding_email", email)
					// Prevent starting onboarding flow if business registration is closed
					if (cacheResolver.getConfig()?.isBusinessRegistrationClosed == true) {
						// Stops here, before any sign-up analytics or onboarding state is written.
						postEvent(goToCountryNotAvailableEvent, false)
						return@resolve
					}
					analyticsResolver.reportSingUpStarted()
					analyticsResolver.reportBusinessRegistrationStartedWithEmail(email, "email")

					// Get initial state from cache and pass it with email to business onboarding
					var initialState = cacheResolver
						.getSerializedObject(
							"KEY_INITIAL_STATE",
							InitialStateHelper::class.java
						) ?: InitialStateHelper()

					// Cached or fresh state may lack onboarding data, so it is created before the
					// email is written into it.
					if (initialState.onBoardingData == null) {
						initialState.onBoardingData = OnBoardingData()
					}
					initialState.onBoardingData.account.email = email

					// Pre-creation takes the updated onboarding data, then the state is committed
					// under the same key it was read from.
					initialState.setBusinessPreCreation(initialState.onBoardingData)
					// Store new initial state
					cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", initialState)

					// Starts registration only after the seeded state has been committed to the
					// cache.
					startRegistration()
				}
			},
			onError = { response: BaseResponse ->
				reportDatadogLoginAction(
					false,
					LoginMethod.EMAIL,
					"account_exists",
					response = response
				)
			}
		)
	}

	/**
	 * Google and Facebook both use requestLogin and differ only in the LoginMethod and endpoint
	 * call.
	 */
	private fun requestGoogleLogin(googleLogin: GoogleLogin) {
		requestLogin(
			loginMethod = LoginMethod.GOOGLE,
			requestCall = getRequestEndpoint(LoginRequest::class.java).postGoogleOneTap(googleLogin)
		)
	}

	private fun requestFacebookLogin(facebookLogin: FacebookLogin) {
		requestLogin(
			loginMethod = LoginMethod.FACEBOOK,
			requestCall = getRequestEndpoint(LoginRequest::class.java).postFacebook(facebookLogin)
		)
	}
}
