/*
 * Drives a combined login and sign-up screen, holding one LoginSignUpState in a flow that every
 * input handler rewrites. start builds the state for the entry tab and then pre-fills the login
 * email, and tab clicks rebuild it. The email button runs local validation before any request:
 * login posts credentials, while sign-up first asks the server whether the account exists.
 * Validation and server errors are written back into the field states. Google and Facebook results
 * reach the shared login request through callbacks, and Facebook activity results are routed back
 * via the stored CallbackManager.
 */
package net.quamera.business.mvvm.onboarding

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.constants.ApiConstants
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.LocaleSupported
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.request.business.LoginRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.AccountExistsResponse
import net.quamera.business.lib.data.Login
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.cust.FacebookLogin
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.googleauth.GoogleAuthHintUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.forms.FormLayoutParams

/**
 * The entry tab, the email and password inputs, and the related server responses all go through
 * loginOrSignUpState. The tab index, flag drawables and focus channel are separate outputs for the
 * view.
 */
class LoginOrSignUpViewModel :
    BaseLoginRegisterViewModel<LoginOrSignUpViewModel.EntryDataObject>() {

    /**
     * Each variant carries the string resource IDs for its title, separator and primary button, so
     * the view can render any state without checking which tab is active.
     */
    sealed interface LoginSignUpState {
        val emailInput: String
        val emailValidationState: FormLayoutParams.ValidationState
        val otherAuthorizationMethodsVisible: Boolean

        @get:StringRes
        val titleId: Int

        @get:StringRes
        val separatorTextId: Int

        @get:StringRes
        val primaryButtonTextId: Int

        /**
         * Holds before start builds a real state. Its resource IDs are 0, and onStatesUpdate and
         * onEmailClicked ignore every input while it is current.
         */
        data object NotInitialized : LoginSignUpState {

            override val emailInput = ""
            override val emailValidationState: FormLayoutParams.ValidationState =
                FormLayoutParams.ValidationState.Normal()
            override val otherAuthorizationMethodsVisible = false

            override val titleId = 0
            override val separatorTextId = 0
            override val primaryButtonTextId = 0
        }

        /**
         * Only the login variant has a password, so password handlers and the password half of
         * setErrorMessage have no effect on sign-up.
         */
        data class Login(
            override val emailInput: String = "",
            override val emailValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
            override val otherAuthorizationMethodsVisible: Boolean,
            val passwordInput: String = "",
            val passwordValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
        ) : LoginSignUpState {

            override val titleId = R.string.login_or_sign_up_title_login
            override val separatorTextId = R.string.login_or_sign_up_separator_login
            override val primaryButtonTextId = R.string.login_or_sign_up_button_login
        }

        data class SignUp(
            override val emailInput: String = "",
            override val emailValidationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
            override val otherAuthorizationMethodsVisible: Boolean,
        ) : LoginSignUpState {

            override val titleId = R.string.login_or_sign_up_title_sign_up
            override val separatorTextId = R.string.login_or_sign_up_separator_sign_up
            override val primaryButtonTextId = R.string.login_or_sign_up_button_sign_up
        }
    }

    /**
     * Password checks only ever yield EMPTY or OK. INVALID comes only from the email pattern
     * check.
     */
    private enum class CredentialValidation {
        EMPTY,
        INVALID,
        OK,
    }

    /**
     * Set when Facebook login starts and then needed so activity results reach the Facebook SDK.
     * It stays null until the Facebook button is first pressed.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Set after sign-up finds an existing account, so that the next switch to the login tab
     * carries the typed email over. onSegmentTabChanged clears it after that switch.
     */
    private var emailPreserved = false

    /**
     * Suppresses exactly one account-picker launch after the picker returned no email and focus
     * was requested again.
     */
    private var skipHintRequestAfterFocus = false

    /**
     * Captured once in start and used to hide the other sign-in methods in every state built
     * afterwards.
     */
    private var isBusinessRegistrationClosed = false

    /**
     * Mirrors SegmentTabType.index: 0 for login, 1 for sign-up.
     */
    val selectedSegmentTabIndex = MutableStateFlow(0)

    val loginOrSignUpState = MutableStateFlow<LoginSignUpState>(LoginSignUpState.NotInitialized)

    val languageFlag = MutableStateFlow(R.drawable.flags_en_us)
    val countryFlag = MutableStateFlow(R.drawable.flags_en_us)

    /**
     * Conflated, so send never suspends and repeated requests that are not yet collected merge
     * into one.
     */
    val requestFocusEmailEvent = Channel<Unit>(Channel.CONFLATED)

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // Before any Facebook login, callbackManager is null and results are dropped. A result
        // that is not an Intent is passed on as null.
        callbackManager?.onActivityResult(requestCode, resultCode, result as? Intent)
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // NotInitialized is reported as the sign-up screen, because only Login selects the login
        // screen.
        val screen = if (loginOrSignUpState.value is LoginSignUpState.Login) {
            AnalyticsConstants.Screens.REGISTRATION_LOGIN
        } else {
            AnalyticsConstants.Screens.REGISTRATION_SIGN_UP
        }
        analyticsResolver.screenOpen(screen = screen)
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The order matters: the state must exist before tryToPrefillEmailForLogin, which does nothing
     * while the state is still NotInitialized. When the entry tab is sign-up, the pre-fill does
     * nothing either.
     */
    override fun start(data: LoginOrSignUpViewModel.EntryDataObject) {
        super.start(data)

        selectedSegmentTabIndex.value = data.entrySegmentTabType.index

        languageFlag.value =
            LocaleSupported.getSelectedLocaleFlag(cacheResolver)
        countryFlag.value = ApiConstants.getCountryFlag(cacheResolver.apiCountry)
        val config = cacheResolver.getConfig()
        // A missing config counts as registration open.
        isBusinessRegistrationClosed = config != null && config.isBusinessRegistrationClosed

        updateLoginSignUpState(selectedSegmentTab = data.entrySegmentTabType)

        if (utilsResolver.serverUtilsCheckIfShouldGoToProduction()) {
            goToProductionEvent.postEvent()
        }

        tryToPrefillEmailForLogin()

        if (data.entrySegmentTabType == SegmentTabType.LOGIN) {
            reportLoginEvent(eventAction = "view_opened")
        } else {
            reportSignUpEvent(eventAction = "view_opened")
        }
    }

    fun onLoginSegmentTabClicked() {
        // Guards against re-clicking the active tab, and against clicks before start, so analytics
        // fire only on a real switch.
        if (loginOrSignUpState.value !is LoginSignUpState.SignUp) return
        reportSignUpEvent(eventAction = "login_clicked")
        reportLoginEvent(eventAction = "view_opened")
        analyticsResolver.screenOpen(screen = AnalyticsConstants.Screens.REGISTRATION_LOGIN)
        onSegmentTabChanged(segmentTabType = SegmentTabType.LOGIN)
    }

    fun onSignUpSegmentTabClicked() {
        // The same guard as onLoginSegmentTabClicked: this acts only when leaving the login tab.
        if (loginOrSignUpState.value !is LoginSignUpState.Login) return
        reportLoginEvent(eventAction = "signup_clicked")
        reportSignUpEvent(eventAction = "view_opened")
        analyticsResolver.screenOpen(screen = AnalyticsConstants.Screens.REGISTRATION_SIGN_UP)
        onSegmentTabChanged(segmentTabType = SegmentTabType.SIGN_UP)
    }

    /**
     * Either variant receives the text, and nothing changes while NotInitialized.
     */
    fun onEmailChanged(input: String) {
        onStatesUpdate(
            onLoginState = { it.copy(emailInput = input) },
            onSignUpState = { it.copy(emailInput = input) },
        )
    }

    fun onPasswordChanged(input: String) {
        // Leaves a sign-up state as it is, through the identity default in onStatesUpdate.
        onStatesUpdate(onLoginState = { it.copy(passwordInput = input) })
    }

    fun onEmailErrorCleared() {
        onStatesUpdate(
            onLoginState = { it.copy(emailValidationState = FormLayoutParams.ValidationState.Normal()) },
            onSignUpState = { it.copy(emailValidationState = FormLayoutParams.ValidationState.Normal()) },
        )
    }

    fun onPasswordErrorCleared() {
        onStatesUpdate(onLoginState = { it.copy(passwordValidationState = FormLayoutParams.ValidationState.Normal()) })
    }

    fun onEmailClicked() {
        val loginOrSignUpState = this.loginOrSignUpState.value
        val emailInput = loginOrSignUpState.emailInput
        // Login validates both fields and posts them. Sign-up validates only the email, then asks
        // the server whether the account exists before registering. In both cases a failed check
        // stops here, with errors already written into the state.
        when (loginOrSignUpState) {
            is LoginSignUpState.Login -> {
                reportLoginEvent(eventAction = "login_email_clicked")
                val passwordInput = loginOrSignUpState.passwordInput
                if (!validateLogin(emailInput, passwordInput)) return
                val login: Login = Login.LoginBuilder(emailInput, passwordInput).build()
                requestEmailLogin(login)
            }

            is LoginSignUpState.SignUp -> {
                reportSignUpEvent(eventAction = "login_email_clicked")
                if (!validateSignUp(emailInput)) return
                requestAccountExistsVerification(emailInput)
            }

            LoginSignUpState.NotInitialized -> {
                return
            }
        }
    }

    fun onForgotPasswordButtonClicked() {
        reportLoginEvent(eventAction = "cant_remember_password")
        // Passes the current email on, even when empty, so the reset screen can start pre-filled.
        navigateTo(
            ForgotPasswordViewModel.EntryDataObject(
                loginOrSignUpState.value.emailInput
            )
        )
    }

    fun onGoogleClicked() {
        if (loginOrSignUpState.value is LoginSignUpState.Login) {
            reportLoginEvent(eventAction = "login_google_clicked")
        } else {
            reportSignUpEvent(eventAction = "login_google_clicked")
        }
        // The Google result is passed straight to requestGoogleLogin, once the external sign-in
        // finishes.
        externalToolsResolver.googleAuthSignInStart(onFinish = ::requestGoogleLogin)
    }

    fun onFacebookClicked() {
        if (loginOrSignUpState.value is LoginSignUpState.Login) {
            reportLoginEvent(eventAction = "login_facebook_clicked")
        } else {
            reportSignUpEvent(eventAction = "login_facebook_clicked")
        }
        // The returned manager is kept for legacyBeBackWithData. Each click replaces the previous
        // one.
        callbackManager = externalToolsResolver.facebookLogin(onFinish = { facebookLoginData ->
            requestFacebookLogin(facebookLoginData.facebookLogin)
        })
    }

    fun onEmailFocused() {
        val currentText = loginOrSignUpState.value.emailInput
        // The picker opens only on an empty field and only if the skip flag was not set by the
        // previous picker result.
        if (currentText.isEmpty() && skipHintRequestAfterFocus.not()) {
            externalToolsResolver.googleAuthHintStartPicker(
                type = GoogleAuthHintUtils.HintType.EMAIL,
                onFinish = { email ->
                    if (email.isNullOrEmpty()) {
                        // No data in Google Picker
                        viewModelScope.launch {
                            skipHintRequestAfterFocus = true
                            requestFocusEmailEvent.send(Unit)
                        }
                    } else {
                        // A picked address goes through the normal input path and replaces the
                        // empty text.
                        onEmailChanged(email)
                    }
                }
            )
        }
        // Runs on every focus, so the skip lasts for at most one call.
        skipHintRequestAfterFocus = false
    }

    fun onLanguageClicked() {
        // The language screen receives this screen's analytics name as its source, and anything
        // other than Login counts as the sign-up name.
        val screenName = if (loginOrSignUpState.value is LoginSignUpState.Login) {
            "login_email"
        } else {
            "business_registration_started_with_email"
        }
        navigateTo(
            LanguageViewModel.EntryDataObject(
                screenSource = screenName,
                launchedFromLocalized = true,
            )
        )
    }

    fun onCountryClicked() {
        navigateTo(SelectCountryViewModel.EntryDataObject())
    }

    fun onTermsTagClicked(tag: String) {
        // Matching goes by suffix, and "terms" is tested first. A tag ending in neither opens
        // nothing.
        when {
            tag.endsWith("terms") -> navigateTo(WebViewActivity.EntryDataObject.createForTerms(cacheResolver))
            tag.endsWith("privacy") -> navigateTo(
                WebViewActivity.EntryDataObject.createForPrivacyPolicy(
                    cacheResolver
                )
            )
        }
    }

    /**
     * A compare-and-set retry loop: it reads the state, applies the transform for its variant, and
     * writes only if nobody changed the state meanwhile, otherwise it retries. The transforms can
     * run more than once, so they must stay pure copies. A missing transform defaults to identity,
     * so the write puts back the same state.
     */
    private fun onStatesUpdate(
        onLoginState: ((LoginSignUpState.Login) -> LoginSignUpState.Login) = { it },
        onSignUpState: ((LoginSignUpState.SignUp) -> LoginSignUpState.SignUp) = { it },
    ) {
        while (true) {
            val currentState = loginOrSignUpState.value
            val newState = when (currentState) {
                is LoginSignUpState.Login -> onLoginState(currentState)
                is LoginSignUpState.SignUp -> onSignUpState(currentState)
                // Exits without writing, so input before start is discarded.
                LoginSignUpState.NotInitialized -> return
            }
            if (loginOrSignUpState.compareAndSet(currentState, newState)) break
        }
    }

    private fun tryToPrefillEmailForLogin() {
        val email = cacheResolver.getString("user")
            ?.takeIf { it.isNotEmpty() }
            ?: cacheResolver.getString("onboarding_email")
            ?: ""

        onStatesUpdate(onLoginState = { it.copy(emailInput = email) })
    }

    private fun onSegmentTabChanged(segmentTabType: SegmentTabType) {
        selectedSegmentTabIndex.value = segmentTabType.index
        updateLoginSignUpState(segmentTabType)
        // Clears the carry-over flag once the new state has been built, so the email is preserved
        // for one tab switch only.
        if (emailPreserved) {
            emailPreserved = false
        }
    }

    private fun validateLogin(email: String, password: String): Boolean {
        val emailCheckResult = validateEmail(email)
        val passwordCheckResult = validatePassword(password)
        // Emptiness is checked before format. For example, email "" with password "p" gives
        // no_empty_fields, not the invalid-email message. Since password has no INVALID case, any
        // non-empty password passes.
        if (emailCheckResult == CredentialValidation.EMPTY
            || passwordCheckResult == CredentialValidation.EMPTY
        ) {
            setErrorMessage(getString(R.string.no_empty_fields))
            return false
        } else if (emailCheckResult == CredentialValidation.INVALID) {
            setErrorMessage(getString(R.string.login_with_signup_invalid_email))
            return false
        }
        // On success both fields lose stale error marks before the request is sent.
        onEmailErrorCleared()
        onPasswordErrorCleared()

        return true
    }

    private fun validateSignUp(email: String): Boolean {
        return when (validateEmail(email)) {
            CredentialValidation.EMPTY -> {
                // Sign-up uses its own empty-field message, not the one used for login.
                setErrorMessage(getString(R.string.no_empty))
                false
            }

            CredentialValidation.INVALID -> {
                setErrorMessage(getString(R.string.login_with_signup_invalid_email))
                false
            }

            CredentialValidation.OK -> {
                onEmailErrorCleared()
                true
            }
        }
    }

    private fun validateEmail(email: String): CredentialValidation {
        return when {
            email.isEmpty() -> CredentialValidation.EMPTY
            // Whether a string matches is decided wholly by utilsResolver.isEmailPattern.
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

    private fun setErrorMessage(message: String) {
        // In login, the email field is marked with an empty error and the text goes under the
        // password field, so both show as wrong while the message appears once. In sign-up the
        // message goes on the email field.
        onStatesUpdate(
            onLoginState = {
                it.copy(
                    emailValidationState = FormLayoutParams.ValidationState.Error(""),
                    passwordValidationState = FormLayoutParams.ValidationState.Error(message),
                )
            },
            onSignUpState = { it.copy(emailValidationState = FormLayoutParams.ValidationState.Error(message)) },
        )
    }

    private fun updateLoginSignUpState(selectedSegmentTab: SegmentTabType) {
        // Builds a fresh state for the tab and swaps it in with the same compare-and-set retry as
        // onStatesUpdate. Password input and validation marks are never carried over. Sign-up
        // always starts with an empty email. Login keeps the email only when coming from sign-up
        // with emailPreserved set, for example after an "email exists" error.
        while (true) {
            val currentState = loginOrSignUpState.value
            val newState = when (selectedSegmentTab) {
                SegmentTabType.LOGIN -> {
                    LoginSignUpState.Login(
                        emailInput = if (emailPreserved && currentState is LoginSignUpState.SignUp) currentState.emailInput else "",
                        otherAuthorizationMethodsVisible = isBusinessRegistrationClosed.not()
                    )
                }

                SegmentTabType.SIGN_UP -> {
                    LoginSignUpState.SignUp(
                        otherAuthorizationMethodsVisible = isBusinessRegistrationClosed.not()
                    )
                }
            }
            if (loginOrSignUpState.compareAndSet(currentState, newState)) break
        }
    }

    private fun requestAccountExistsVerification(email: String) {
        resolve(
            endpoint = getRequestEndpoint<AccountExistsRequest>().get(email),
            onSuccess = { response: AccountExistsResponse ->
                if (response.accountExists) {
                    setErrorMessage(getString(R.string.login_or_sign_up_email_exists_error))
                    emailPreserved = true
                } else {
                    // Clears the saved "user" and stores the new address, so a later pre-fill for
                    // login picks up this email.
                    cacheResolver.setString("user", "")
                    cacheResolver.setString("onboarding_email", email)
                    val config = cacheResolver.getConfig()
                    // Registration closure is read from the config again at response time, rather
                    // than from the flag captured in start.
                    if (config != null && config.isBusinessRegistrationClosed) {
                        goToCountryNotAvailableEvent.postEvent(false)
                    } else {
                        analyticsResolver.reportSingUpStarted()
                        analyticsResolver.reportBusinessRegistrationStartedWithEmail(
                            email,
                            "email"
                        )
                        // Reuses any saved initial state or starts a new one, makes sure
                        // onboarding data exists, sets the email, and points businessPreCreation
                        // at the same onboarding object. The data is saved before
                        // startRegistration is called.
                        val lastInitialStateHelper = cacheResolver.getSerializedObject(
                            "KEY_INITIAL_STATE",
                            InitialStateHelper::class.java
                        ) ?: InitialStateHelper()
                        if (lastInitialStateHelper.onBoardingData == null) {
                            lastInitialStateHelper.onBoardingData = OnBoardingData()
                        }
                        lastInitialStateHelper.onBoardingData.account.email = email
                        lastInitialStateHelper.businessPreCreation =
                            lastInitialStateHelper.onBoardingData
                        cacheResolver.commitObjectAsJson(
                            "KEY_INITIAL_STATE",
                            lastInitialStateHelper
                        )
                        startRegistration()
                    }
                }
            },
            onFailure = { response: BaseResponse ->
                val exception = response.exception
                val reqException =
                    if (exception is RequestConnectionException) exception else null
                val reqExceptionErrors = reqException?.errors
                if (reqException != null && reqExceptionErrors != null) {
                    // Only an error on the "email" field is shown inline. Any other failure, or
                    // one without field errors, falls through to a toast.
                    val error = reqExceptionErrors.firstOrNull { error ->
                        error.field == "email"
                    }
                    if (error != null) {
                        setErrorMessage(error.description)
                        // Leaves only the failure lambda, which skips the toast.
                        return@resolve
                    }
                }
                showToastFromException(response)
            },
            showProgress = false,
        )
    }

    private fun requestEmailLogin(login: Login) {
        requestLogin(
            loginMethod = LoginMethod.EMAIL,
            endpoint = getRequestEndpoint<LoginRequest>().post(login),
            onFailure = { response ->
                val exception = response.exception
                val reqException =
                    if (exception is RequestConnectionException) exception else null
                val reqExceptionErrors = reqException?.errors
                if (reqException != null && reqExceptionErrors != null) {
                    // Only an error with code "not_valid" is shown inline through setErrorMessage,
                    // which in login puts the text under the password field. Everything else
                    // becomes a toast.
                    val error = reqExceptionErrors.firstOrNull { error ->
                        error.code == "not_valid"
                    }
                    if (error != null) {
                        setErrorMessage(error.description)
                        return@requestLogin
                    }
                }
                showToastFromException(response)
            },
            false,
        )
    }

    /**
     * Uses requestLogin's default failure handling, unlike email login.
     */
    private fun requestGoogleLogin(googleLogin: GoogleLogin) {
        requestLogin(
            loginMethod = LoginMethod.GOOGLE,
            endpoint = getRequestEndpoint<LoginRequest>().postGoogleOneTap(googleLogin),
        )
    }

    private fun requestFacebookLogin(facebookLogin: FacebookLogin) {
        requestLogin(
            loginMethod = LoginMethod.FACEBOOK,
            endpoint = getRequestEndpoint<LoginRequest>().postFacebook(facebookLogin),
        )
    }


    /**
     * Every login-tab analytics event goes through here with only the action varying.
     */
    private fun reportLoginEvent(eventAction: String) {
        analyticsResolver.reportLogin(
            action = eventAction
        )
    }

    /**
     * Sign-up events always carry the same component name, which onLanguageClicked also uses as
     * the screen source.
     */
    private fun reportSignUpEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(
            eventAction = eventAction,
            eventComponent = "business_registration_started_with_email",
        )
    }

    /**
     * Chooses which tab start opens with.
     */
    data class EntryDataObject(val entrySegmentTabType: SegmentTabType) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOGIN_OR_SIGN_UP)

    /**
     * index is the value written to selectedSegmentTabIndex, so the order of the view's tabs must
     * match these numbers.
     */
    enum class SegmentTabType(val index: Int) {
        LOGIN(0),
        SIGN_UP(1),
        ;
    }

    /**
     * Carries no data. backPressed finishes with it.
     */
    class ExitDataObject : BaseExitDataObject()
}
