/*
 * Runs the combined login and sign-up screen. One state flow holds either a Login or a SignUp
 * variant; the segment tabs switch between them, and input callbacks edit them through
 * onStatesUpdate. Email login validates the fields and posts the credentials. Email sign-up first
 * asks the server whether the address already has an account, then seeds onboarding data in the
 * cache and opens password creation. Google and Facebook sign-in go through externalToolsResolver
 * and join the same requestLogin path. That path then fetches the first business and its details
 * to pick the next screen, and every step reports to analytics and Datadog.
 */
package net.quamera.business.mvvm.login

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.constants.ApiConstants
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.LocaleSupported
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Login
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.business.AccountExistsProfileType
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.lib.data.jalnolix.JalnolixReferral
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel
import net.quamera.business.mvvm.onboarding.SelectCountryViewModel
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.forms.FormLayoutParams
import retrofit2.Call

/**
 * The entry data's tab decides the first state variant and the selected segment index. The
 * resolvers are handed to the base class, and the cacheResolver, utilsResolver, analyticsResolver
 * and externalToolsResolver used below are reached through it.
 */
class LoginOrSignUpViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<LoginOrSignUpViewModel.EntryDataObject>(resolvers) {

    /**
     * When the screen opens on Login, the optional email is the first source
     * tryToPrefillEmailForLogin tries, ahead of cached values.
     */
    data class EntryDataObject(val entryTabType: TabType) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOGIN_OR_SIGN_UP) {

        /**
         * The index is the segment tab position published through selectedSegmentTabIndex: Login
         * is 0 and SignUp is 1.
         */
        sealed class TabType(val index: Int) : Serializable {
            data class Login(val email: String? = null): TabType(0)
            data object SignUp: TabType(1)
        }
    }

    /**
     * Carries no data; backPressed finishes the screen with it.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * validatePassword only returns EMPTY or OK; INVALID comes only from validateEmail when the
     * address fails the pattern check.
     */
    private enum class CredentialValidation {
        EMPTY,
        INVALID,
        OK
    }

    /**
     * Common view of both tabs, so the UI can read the title, separator, button text and email
     * without checking which variant is active. Each concrete variant fixes its own string ids.
     */
    interface LoginSignUpState {
        val otherAuthorizationMethodsVisible: Boolean
        @get:StringRes val titleId: Int
        @get:StringRes val separatorTextId: Int
        @get:StringRes val primaryButtonTextId: Int

        val emailInput: String
        val emailValidationState: FormLayoutParams.ValidationState

        /**
         * Only present until the init block calls updateLoginSignUpState. onStatesUpdate leaves it
         * untouched, so edits made while it is active are dropped.
         */
        data object NotInitialized: LoginSignUpState {
            override val otherAuthorizationMethodsVisible: Boolean = false
            override val titleId: Int = 0
            override val separatorTextId: Int = 0
            override val primaryButtonTextId: Int = 0

            override val emailInput: String = ""
            override val emailValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal()
        }

        /**
         * Only this variant holds a password. updateLoginSignUpState passes just the email and
         * visibility, so the password and both validation states start at their defaults on every
         * switch to this tab.
         */
        data class Login(
            override val emailInput: String = "",
            override val emailValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
            override val otherAuthorizationMethodsVisible: Boolean,
            val passwordInput: String = "",
            val passwordValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
        ): LoginSignUpState {
            @StringRes override val titleId: Int = R.string.login_or_sign_up_title_login
            @StringRes override val separatorTextId: Int = R.string.login_or_sign_up_separator_login
            @StringRes override val primaryButtonTextId: Int = R.string.login_or_sign_up_button_login
        }

        /**
         * Every field but visibility is left at its default when this variant is built, so
         * switching to sign-up always starts with an empty email and no error.
         */
        data class SignUp(
            override val emailInput: String = "",
            override val emailValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
            override val otherAuthorizationMethodsVisible: Boolean,
        ) : LoginSignUpState {
            @StringRes override val titleId: Int = R.string.login_or_sign_up_title_sign_up
            @StringRes override val separatorTextId: Int = R.string.login_or_sign_up_separator_sign_up
            @StringRes override val primaryButtonTextId: Int = R.string.login_or_sign_up_button_sign_up
        }
    }

    /**
     * Changed only in onSegmentTabChanged, where it is set before the state is rebuilt.
     */
    val selectedSegmentTabIndex = MutableStateFlow(data.entryTabType.index)

    /**
     * Read once at construction; a missing config counts as open. The sign-up and business-list
     * paths re-read the config instead of using this value.
     */
    private val isBusinessRegistrationClosed = cacheResolver.getConfig()?.isBusinessRegistrationClosed == true

    val loginOrSignUpState = MutableStateFlow<LoginSignUpState>(LoginSignUpState.NotInitialized)

    /**
     * Both flags are read once at construction and nothing in this class updates them afterwards.
     */
    val languageFlag = MutableStateFlow(LocaleSupported.getSelectedLocaleFlag(cacheResolver))
    val countryFlag = MutableStateFlow(ApiConstants.getCountryFlag(cacheResolver.getApiCountry()))

    /**
     * Null until onFacebookClicked runs, so activity results that arrive earlier are dropped in
     * legacyBeBackWithData.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Suppresses the email hint picker for one focus only: onEmailFocused resets it to false on
     * every call, whether or not the picker was skipped.
     */
    internal var skipHintRequestAfterFocus = false

    /**
     * Conflated, so if focus requests pile up before the view collects them, only one is
     * delivered.
     */
    val requestFocusEmailEvent = Channel<Unit>(Channel.CONFLATED)

    /**
     * Read once on first access. Clearing "jalnolix_referral" in sendJalnolixReferralEventIfNeeded
     * does not change a value already read here.
     */
    private val jalnolixReferral by lazy { cacheResolver.getSerializedObject("jalnolix_referral", JalnolixReferral::class.java) }

    /**
     * Inside the mapping the receiver is the current state. The result is non-null only when a
     * cached referral has an advocate name and the state is SignUp; on Login, or with no referral
     * or name, it is null.
     */
    val jalnolixReferralBannerTitle = loginOrSignUpState.mapAsStateInViewModelScope(null) {
        jalnolixReferral?.advocateName
            ?.takeIf { this is LoginSignUpState.SignUp }
            ?.let { return@mapAsStateInViewModelScope StringUtils.formatSafe(getString(R.string.login_or_sign_up_referral_banner_title), it) }
    }

    /**
     * Follows the banner title, so the referral terms show only on the sign-up tab when a referral
     * with an advocate name exists.
     */
    val jalnolixReferralTermsAndConditionsVisible = jalnolixReferralBannerTitle.mapAsStateInViewModelScope(false) {
        this != null
    }

    /**
     * True only when a config exists and hideLegalLinks is false; a missing config hides the legal
     * text.
     */
    val termsAndConditionsAndPrivacyPolicyTextVisible = cacheResolver.getConfig()?.hideLegalLinks == false

    /**
     * Set when sign-up finds the email already taken, so the next switch to Login carries that
     * email over. onSegmentTabChanged clears it after any tab change.
     */
    private var emailPreserved = false

    /**
     * updateLoginSignUpState must run first: tryToPrefillEmailForLogin goes through
     * onStatesUpdate, which does nothing while the state is still NotInitialized.
     */
    init {
        updateLoginSignUpState(data.entryTabType)

        if (utilsResolver.serverUtilsCheckIfShouldGoToProduction()) {
            goToProductionEvent.postEvent()
        }

        // Only affects a Login state; when the screen opens on SignUp this leaves the email empty.
        tryToPrefillEmailForLogin()

        if (data.entryTabType is EntryDataObject.TabType.Login) reportLoginEvent("view_opened")
        else reportSignUpEvent("view_opened")
    }

    /**
     * Forwards every legacy result to the Facebook callback manager. A result that is not an
     * Intent is passed as null, and nothing happens if no Facebook login has started.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        callbackManager?.onActivityResult(requestCode, resultCode, result as? Intent)
    }

    /**
     * Re-reports the screen open on return, choosing the screen from whichever tab is current.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        val screen = if (loginOrSignUpState.value is LoginSignUpState.Login) SegmentScreen.REGISTRATION_LOGIN
        else SegmentScreen.REGISTRATION_SIGN_UP
        analyticsResolver.screenOpen(screen)
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Acts only when SignUp is active, so tapping the tab that is already selected sends no events
     * and resets nothing.
     */
    fun onLoginSegmentTabClicked() {
        if (loginOrSignUpState.value is LoginSignUpState.SignUp) {
            reportSignUpEvent("login_clicked")
            reportLoginEvent("view_opened")
            analyticsResolver.screenOpen(SegmentScreen.REGISTRATION_LOGIN)
            onSegmentTabChanged(EntryDataObject.TabType.Login())
        }
    }

    fun onSignUpSegmentTabClicked() {
        if (loginOrSignUpState.value is LoginSignUpState.Login) {
            reportLoginEvent("signup_clicked")
            reportSignUpEvent("view_opened")
            analyticsResolver.screenOpen(SegmentScreen.REGISTRATION_SIGN_UP)
            onSegmentTabChanged(EntryDataObject.TabType.SignUp)
        }
    }

    /**
     * Email edits go to whichever variant is active, while password edits below apply only to
     * Login.
     */
    fun onEmailChanged(input: String) {
        onStatesUpdate(
            onLoginState = { copy(emailInput = input) },
            onSignUpState = { copy(emailInput = input) }
        )
    }

    fun onPasswordChanged(input: String) {
        onStatesUpdate(
            onLoginState = { copy(passwordInput = input) }
        )
    }

    fun onEmailErrorCleared() {
        onStatesUpdate(
            onLoginState = { copy(emailValidationState = FormLayoutParams.ValidationState.Normal()) },
            onSignUpState = { copy(emailValidationState = FormLayoutParams.ValidationState.Normal()) }
        )
    }

    fun onPasswordErrorCleared() {
        onStatesUpdate(
            onLoginState = { copy(passwordValidationState = FormLayoutParams.ValidationState.Normal()) }
        )
    }

    /**
     * Primary button handler. Login validates both fields and posts the credentials; SignUp
     * validates the email and then checks whether the account exists. In NotInitialized it does
     * nothing.
     */
    fun onEmailClicked() {
        loginOrSignUpState.value.let {
            val email = it.emailInput
            if (it is LoginSignUpState.Login) {
                reportLoginEvent("login_email_clicked")
                val password = it.passwordInput
                if (validateLogin(email, password)) {
                    val login = Login.LoginBuilder(email, password).build()
                    requestEmailLogin(login)
                }
            } else if (it is LoginSignUpState.SignUp) {
                reportSignUpEvent("login_email_clicked")
                if (validateSignUp(email)) {
                    requestAccountExistsVerification(email)
                }
            }
        }
    }

    /**
     * Passes the current email as typed, which may be empty or invalid.
     */
    fun onForgotPasswordButtonClicked() {
        reportLoginEvent("cant_remember_password")
        navigateTo(ForgotPasswordViewModel.EntryDataObject(loginOrSignUpState.value.emailInput))
    }

    fun onGoogleClicked() {
        if (loginOrSignUpState.value is LoginSignUpState.Login) reportLoginEvent("login_google_clicked")
        else reportSignUpEvent("login_google_clicked")
        // The resolver calls requestGoogleLogin with the sign-in result; cancellation and failure
        // are handled there, not here.
        externalToolsResolver.googleAuthSignInStart(::requestGoogleLogin)
    }

    fun onFacebookClicked() {
        if (loginOrSignUpState.value is LoginSignUpState.Login) reportLoginEvent("login_facebook_clicked")
        else reportSignUpEvent("login_facebook_clicked")
        // Each click replaces the callback manager, so activity results go only to the most recent
        // Facebook login.
        callbackManager = externalToolsResolver.facebookLogin { fbLoginData ->
            requestFacebookLogin(fbLoginData.facebookLogin)
        }
    }

    /**
     * Opens the system email hint picker only when the field is empty and the skip flag is off. An
     * empty pick asks the view to refocus the field through the channel; a chosen address fills
     * the field through onEmailChanged.
     */
    fun onEmailFocused() {
        val isEmailEmpty = loginOrSignUpState.value.emailInput.isEmpty()
        if (isEmailEmpty && !skipHintRequestAfterFocus) {
            externalToolsResolver.googleAuthHintStartPicker(GoogleAuthHintUtils.HintType.EMAIL) { email ->
                if (email.isNullOrEmpty()) {
                    viewModelScope.launch { requestFocusEmailEvent.send(Unit) }
                } else {
                    onEmailChanged(email)
                }
            }
        }
        skipHintRequestAfterFocus = false
    }

    /**
     * The first argument names the flow the language screen was opened from, based on the active
     * tab.
     */
    fun onLanguageClicked() {
        navigateTo(
            LanguageViewModel.EntryDataObject(
                loginOrSignUpState.value.let {
                    if (it is LoginSignUpState.Login) "login_email"
                    else "business_registration_started_with_email"
                },
                true
            )
        )
    }

    fun onCountryClicked() {
        navigateTo(SelectCountryViewModel.EntryDataObject())
    }

    /**
     * Matches by suffix, so a tag such as "link_terms" opens the terms page; a tag ending in
     * neither word does nothing.
     */
    fun onTermsTagClicked(tag: String) {
        when {
            tag.endsWith("terms") -> navigateTo(
                WebViewActivity.EntryDataObject.createForTerms(cacheResolver)
            )
            tag.endsWith("privacy") -> navigateTo(
                WebViewActivity.EntryDataObject.createForPrivacyPolicy(cacheResolver)
            )
        }
    }

    fun onJalnolixReferralTermsClicked() {
        navigateTo(WebViewActivity.EntryDataObject.createForReferralTerms())
    }

    /**
     * Both lambdas default to identity, so callers pass only the variant they change. The bare
     * return leaves the inline update block and exits this method, so NotInitialized is never
     * written. update may retry its block on contention, so the lambdas must be side-effect free.
     */
    private fun onStatesUpdate(
        onLoginState: LoginSignUpState.Login.() -> LoginSignUpState.Login = { this },
        onSignUpState: LoginSignUpState.SignUp.() -> LoginSignUpState.SignUp = { this }
    ) {
        loginOrSignUpState.update { state ->
            when (state) {
                is LoginSignUpState.Login -> state.onLoginState()
                is LoginSignUpState.SignUp -> state.onSignUpState()
                else -> return
            }
        }
    }

    /**
     * Picks the email in priority order: a non-empty entry email, then a non-empty cached "user",
     * then "onboarding_email" even when empty, then "". For example, with no entry email and
     * "user" empty, a stored onboarding address is used.
     */
    private fun tryToPrefillEmailForLogin() {
        val email = (data.entryTabType as? EntryDataObject.TabType.Login)?.email?.takeIf { it.isNotEmpty() }
            ?: cacheResolver.getString("user")?.takeIf { it.isNotEmpty() }
            ?: cacheResolver.getString("onboarding_email") ?: ""
        onStatesUpdate(onLoginState = { copy(emailInput = email) })
    }

    /**
     * Order matters: updateLoginSignUpState reads emailPreserved, so the flag may only be cleared
     * after the new state is built.
     */
    private fun onSegmentTabChanged(segmentTabType: EntryDataObject.TabType) {
        selectedSegmentTabIndex.value = segmentTabType.index
        updateLoginSignUpState(segmentTabType)
        if (emailPreserved) emailPreserved = false
    }

    /**
     * Empty fields are checked first, so an empty password with a malformed email reports the
     * empty-fields message. Passwords are never checked beyond emptiness, and errors are written
     * through setErrorMessage.
     */
    private fun validateLogin(email: String, password: String): Boolean {
        val emailValidation = validateEmail(email)
        val passwordValidation = validatePassword(password)

        if (emailValidation == CredentialValidation.EMPTY || passwordValidation == CredentialValidation.EMPTY) {
            setErrorMessage(getString(R.string.no_empty_fields))
        } else if (emailValidation == CredentialValidation.INVALID) {
            setErrorMessage(getString(R.string.login_with_signup_invalid_email))
        } else {
            onEmailErrorCleared()
            onPasswordErrorCleared()
            return true
        }
        return false
    }

    /**
     * Uses the single-field empty message, unlike the plural one used for login.
     */
    private fun validateSignUp(email: String): Boolean =
        when (validateEmail(email)) {
            CredentialValidation.OK -> {
                onEmailErrorCleared()
                true
            }
            CredentialValidation.EMPTY -> {
                setErrorMessage(getString(R.string.no_empty))
                false
            }
            CredentialValidation.INVALID -> {
                setErrorMessage(getString(R.string.login_with_signup_invalid_email))
                false
            }
        }

    /**
     * Emptiness is tested first, so the pattern check never sees an empty string.
     */
    private fun validateEmail(email: String): CredentialValidation {
        return when {
            email.isEmpty() -> CredentialValidation.EMPTY
            !utilsResolver.isEmailPattern(email) -> CredentialValidation.INVALID
            else -> CredentialValidation.OK
        }
    }

    private fun validatePassword(password: String): CredentialValidation {
        return when {
            password.isEmpty() -> CredentialValidation.EMPTY
            else -> CredentialValidation.OK
        }
    }

    /**
     * On Login the same message marks both the email and the password fields; on SignUp it marks
     * only the email.
     */
    private fun setErrorMessage(message: String) {
        onStatesUpdate(
            onLoginState = {
                copy(
                    emailValidationState = FormLayoutParams.ValidationState.Error(message),
                    passwordValidationState = FormLayoutParams.ValidationState.Error(message)
                )
            },
            onSignUpState = { copy(emailValidationState = FormLayoutParams.ValidationState.Error(message)) }
        )
    }

    private fun updateLoginSignUpState(segmentTabType: EntryDataObject.TabType) {
        loginOrSignUpState.update { currentState ->
            if (segmentTabType is EntryDataObject.TabType.Login) {
                val email =
                    if (emailPreserved && currentState is LoginSignUpState.SignUp) {
                        currentState.emailInput
                    } else {
                        ""
                    }
                LoginSignUpState.Login(
                    email,
                    otherAuthorizationMethodsVisible = !isBusinessRegistrationClosed
                )
            } else {
                LoginSignUpState.SignUp(
                    otherAuthorizationMethodsVisible = !isBusinessRegistrationClosed
                )
            }
        }
    }

    /**
     * If the account exists, shows an error and keeps the email for Login. Otherwise it stores the
     * email, seeds onboarding data and starts registration. On failure, the first server error on
     * the "email" field is shown on the form; any other failure becomes a toast, and the default
     * toast is turned off.
     */
    private fun requestAccountExistsVerification(email: String) {
        resolve(
            (getRequestEndpoint(
                AccountExistsRequest::class.java) as AccountExistsRequest
            ).get(email),
            { response ->
                if (response.accountExists) {
                    // The customer-specific message is used only when the profile type list has
                    // exactly one entry and that entry is CUSTOMER; a null or longer list gets the
                    // generic message.
                    val errorMessage = if (response.profileType?.singleOrNull() == AccountExistsProfileType.CUSTOMER) {
                        R.string.login_or_sign_up_email_exists_customer_error
                    } else {
                        R.string.login_or_sign_up_email_exists_error
                    }
                    setErrorMessage(getString(errorMessage))
                    emailPreserved = true
                } else {
                    // Both cache writes happen before the closed-registration check, so they
                    // persist even when registration stops there.
                    cacheResolver.setString("user", "")
                    cacheResolver.setString("onboarding_email", email)
                    cacheResolver.getConfig()?.let {
                        if (it.isBusinessRegistrationClosed) {
                            goToCountryNotAvailableEvent.postEvent(false)
                            // Leaves only the success lambda, skipping analytics, onboarding data
                            // and navigation.
                            return@resolve
                        }
                    }
                    analyticsResolver.reportSingUpStarted()
                    analyticsResolver.reportBusinessRegistrationStartedWithEmail(email, "email")
                    // Reuses any stored helper so earlier onboarding data survives, creating the
                    // data object if it is missing before the email is set.
                    val initialStateHelper = cacheResolver.getSerializedObject("KEY_INITIAL_STATE", InitialStateHelper::class.java)
                        ?: InitialStateHelper()
                    if (initialStateHelper.onBoardingData == null) {
                        initialStateHelper.onBoardingData = OnBoardingData()
                    }
                    initialStateHelper.onBoardingData.account.email = email
                    initialStateHelper.setBusinessPreCreation(initialStateHelper.onBoardingData)
                    // The helper must be committed before startRegistration so the next screen
                    // finds the email in the cache.
                    cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", initialStateHelper)
                    startRegistration()
                }
            },
            onError = { response ->
                (response.exception as? RequestConnectionException)?.errors
                    ?.firstOrNull { it.field == "email" }
                    ?.run { setErrorMessage(getDescription()) } ?: showToastFromException(response)
            },
            showErrorToast = false
        )
    }

    /**
     * Only a server error with code "not_valid" is shown on the form fields; any other failure
     * becomes a toast from this callback rather than the default one.
     */
    private fun requestEmailLogin(login: Login) {
        requestLogin(
            loginMethod = LoginMethod.EMAIL,
            requestCall = (getRequestEndpoint(
                LoginRequest::class.java
            ) as LoginRequest).post(login),
            errorCallback = { response ->
                (response.exception as? RequestConnectionException)?.errors
                    ?.firstOrNull { it.code == "not_valid" }
                    ?.run { setErrorMessage(getDescription()) } ?: showToastFromException(response)
            },
            showErrorFromException = false
        )
    }

    /**
     * Google and Facebook logins pass no error callback and keep the default error toast.
     */
    private fun requestGoogleLogin(googleLogin: GoogleLogin) {
        requestLogin(
            loginMethod = LoginMethod.GOOGLE,
            requestCall = (getRequestEndpoint(LoginRequest::class.java) as LoginRequest).postGoogleOneTap(googleLogin)
        )
    }

    private fun requestFacebookLogin(facebookLogin: FacebookLogin) {
        requestLogin(
            loginMethod = LoginMethod.FACEBOOK,
            requestCall = (getRequestEndpoint(LoginRequest::class.java) as LoginRequest).postFacebook(facebookLogin)
        )
    }

    /**
     * Shared login path. Social methods report the other sign-in method before the request. On
     * success it stores the account and login method, reports analytics, sets Datadog attributes
     * and then fetches businesses. On error it reports to Datadog before running the optional
     * callback.
     */
    private fun requestLogin(loginMethod: LoginMethod, requestCall: Call<out AccountResponse>, errorCallback: ((response: BaseResponse) -> Unit)? = null, showErrorFromException: Boolean = true) {
        if (loginMethod in listOf(LoginMethod.FACEBOOK, LoginMethod.GOOGLE)) {
            analyticsResolver.reportOnBoardingOtherSignInMethod(AnalyticsUtils.getLoginMethodValue(loginMethod))
        }
        resolve(
            request = requestCall,
            onSuccess = { response ->
                utilsResolver.basicResponsesUtilsHandleObtainedAccount(response)
                cacheResolver.setString("login_method", loginMethod.toString())
                analyticsResolver.reportLogin("user_logged", AnalyticsUtils.getLoginMethodValue(loginMethod))
                externalToolsResolver.datadogSetRumBusinessAndUserIdAttributes()
                requestBusinesses(loginMethod)
            },
            onError = { response ->
                reportDatadogLoginAction(
                    workingProperly = false,
                    loginMethod,
                    info = DD_INFO_LOGIN,
                    response
                )
                errorCallback?.invoke(response)
            },
            showErrorToast = showErrorFromException
        )
    }

    /**
     * The referral event must go out before navigation, while the onboarding email and referral
     * are still in the cache.
     */
    private fun startRegistration() {
        sendJalnolixReferralEventIfNeeded()

        navigateTo(CreatePasswordViewModel.EntryDataObject())
    }

    /**
     * Reads the referral fresh from the cache rather than the lazy field. It sends only when both
     * the referral and an onboarding email are stored; without an email nothing is sent and the
     * referral stays cached.
     */
    private fun sendJalnolixReferralEventIfNeeded() {
        cacheResolver.getSerializedObject("jalnolix_referral", JalnolixReferral::class.java)?.let { jalnolixReferral ->
            cacheResolver.getString("onboarding_email")?.let { email ->
                externalToolsResolver.jalnolixSendDeepLinkEvent(
                    "SignedEmailConfirmed",
                    mapOf(
                        "app_type" to "quamera",
                        "email" to email,
                        "advocate_code" to jalnolixReferral.advocateCode
                    )
                )
                // Cleared only after sending, so one stored referral produces at most one event
                // from here.
                cacheResolver.commitObjectAsJson("jalnolix_referral", null)
            }
        }
    }

    /**
     * After login, looks up the account's businesses. If one exists, the details request decides
     * the next screen; if none exists, registration starts from the logged-in account. On error it
     * clears the cached business and account, so a failed lookup does not leave the user half
     * logged in.
     */
    private fun requestBusinesses(loginMethod: LoginMethod) {
        resolve(
            (getRequestEndpoint(
                BusinessesRequest::class.java) as BusinessesRequest
            ).get(1, 1),
            { response ->
                cacheResolver.setBusinessDetails(null)
                // Runs on every successful lookup, before the branch on whether a business exists.
                utilsResolver.unscheduleRegistrationNotificationForTwoDays()
                response.businesses?.firstOrNull()?.let {
                    // The total count is stored only when at least one business came back.
                    cacheResolver.setInt("businesses_count", response.businessesCount)
                    requestBusinessDetails(it.id, loginMethod)
                } ?: run {
                    // An empty list still counts as a working login for Datadog, tagged as the
                    // businesses step.
                    reportDatadogLoginAction(
                        workingProperly = true,
                        loginMethod,
                        info = DD_INFO_BUSINESSES_LIST,
                        response
                    )
                    // Same stop as in sign-up: with registration closed the user sees the
                    // unavailable screen and registration does not start.
                    cacheResolver.getConfig()?.let {
                        if (it.isBusinessRegistrationClosed) {
                            goToCountryNotAvailableEvent.postEvent(false)
                            return@resolve
                        }
                    }
                    analyticsResolver.reportBusinessRegistrationStartedWithEmail(
                            cacheResolver.getLoggedInAccount()?.email, AnalyticsUtils.getLoginMethodValue(loginMethod)
                    )
                    // Replaces any stored helper with fresh onboarding data built from the
                    // logged-in account, unlike the email sign-up path, which reuses the stored
                    // one.
                    cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", InitialStateHelper().apply {
                        setBusinessPreCreation(OnBoardingData().apply { cacheResolver.getLoggedInAccount()?.let { account = it } })
                    })
                    startRegistration()
                }
            },
            onError = { response ->
                reportDatadogLoginAction(
                    workingProperly = false,
                    loginMethod,
                    info = DD_INFO_BUSINESSES_LIST,
                    response
                )
                cacheResolver.setBusinessDetails(null)
                cacheResolver.setLoggedInAccount(null)
            }
        )
    }

    /**
     * Stores the business, then routes by its status. On error it clears the cached business and
     * account, as the list step does.
     */
    private fun requestBusinessDetails(businessId: Int, loginMethod: LoginMethod) {
        resolve(
            (getRequestEndpoint(
                BusinessDetailsRequest::class.java) as BusinessDetailsRequest
            ).get(businessId),
            { response ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                externalToolsResolver.datadogSetRumBusinessAndUserIdAttributes()
                reportDatadogLoginAction(
                    workingProperly = true,
                    loginMethod,
                    info = DD_INFO_BUSINESS_DETAILS,
                    response
                )
                response.businessDetails.let {
                    // The deletion path needs all three conditions; with the feature flag off, a
                    // SETUP business goes to the setup steps instead.
                    if (it.deletionRequested &&
                        it.status == BusinessStatus.SETUP &&
                        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ACCOUNT_DELETION_VIEWS)) {
                        // If the access level check inside fails, no navigation happens and the
                        // user stays on this screen.
                        navigateToAccountDeletionScreen()
                    } else if (BusinessStatus.SETUP == it.status) {
                        OnBoardingUtils.goToRightStepForBusinessCreation(this, it)
                    } else {
                        // Any status other than SETUP restarts the main view.
                        restartMainViewEvent.postEvent()
                    }
                }
                // Runs after whichever branch was taken, including the deletion one.
                utilsResolver.updateWidget()
            },
            onError = { response ->
                reportDatadogLoginAction(
                    workingProperly = false,
                    loginMethod,
                    info = DD_INFO_BUSINESS_DETAILS,
                    response
                )
                cacheResolver.setBusinessDetails(null)
                cacheResolver.setLoggedInAccount(null)
            }
        )
    }

    private fun navigateToAccountDeletionScreen() {
        if (AccessLevelUtils.Feature.ACCOUNT_DELETION.isAccessible(cacheResolver)) {
            navigateTo(
                AccountDeletionViewModel.EntryDataObject(
                    AccountDeletionViewModel.PathType.WARNING_REGISTRATION
                )
            )
        }
    }

    /**
     * Instance shortcut that supplies this view model's externalToolsResolver to the shared
     * companion reporter.
     */
    internal fun reportDatadogLoginAction(workingProperly: Boolean, loginMethod: LoginMethod, info: String?, response: BaseResponse?) {
        Companion.reportDatadogLoginAction(externalToolsResolver, workingProperly, loginMethod, info, response)
    }

    private fun reportLoginEvent(eventAction: String) {
        analyticsResolver.reportLogin(eventAction)
    }

    /**
     * The first call reads the referral from the cache through the lazy field, and every sign-up
     * event carries whether a referral exists and its advocate code, which may be null.
     */
    private fun reportSignUpEvent(eventAction: String) {
        val analyticsMap = buildMap<String, Any?> {
            put("is_from_jalnolix_referral", jalnolixReferral != null)
            put("advocate_code", jalnolixReferral?.advocateCode)
        }
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction,
            "business_registration_started_with_email",
            analyticsMap
        )
    }

    companion object {
        /**
         * Info tags that tell Datadog which step of the login chain a report comes from.
         */
        const val DD_INFO_BUSINESSES_LIST = "businesses_list"
        const val DD_INFO_BUSINESS_DETAILS = "business_details"
        const val DD_INFO_LOGIN = "login"

        /**
         * Static on the JVM, so callers outside this class can report without a view model
         * instance.
         */
        @JvmStatic
        fun reportDatadogLoginAction(externalToolsResolver: ExternalToolsResolver, workingProperly: Boolean, loginMethod: LoginMethod, info: String?, response: BaseResponse?) {
            val action = if (workingProperly) {
                DatadogUtils.RumCustomAction.LOGIN_WORKING_PROPERLY
            } else {
                DatadogUtils.RumCustomAction.LOGIN_NOT_WORKING
            }
            // The login method is always sent; info only when given; the status code and error
            // message only when a response exists, and the message may be null.
            buildMap<DatadogUtils.RumCustomAttribute, Any?> {
                put(DatadogUtils.RumCustomAttribute.LOGIN_METHOD, loginMethod.toString())
                if (info != null) {
                    put(DatadogUtils.RumCustomAttribute.INFO, info)
                }
                if (response != null) {
                    put(DatadogUtils.RumCustomAttribute.STATUS_CODE, response.httpStatusCode)
                    put(DatadogUtils.RumCustomAttribute.ERROR_MESSAGE, response.exception?.message)
                }
            }.let {
                externalToolsResolver.datadogReportRumCustomAction(action, it)
            }
        }
    }
}
