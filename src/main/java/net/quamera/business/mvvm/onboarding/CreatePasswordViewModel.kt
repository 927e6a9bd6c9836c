/*
 * Runs the onboarding step where the user chooses a password. start reads the cached initial state
 * and passes any saved password through the same validation as typing. Each edit recomputes three
 * rule colours (letter, digit, at least 8 characters) and whether continue is enabled. Continue
 * sends the password to a server check. A common password opens a warning dialog that either
 * refocuses the field or proceeds. Otherwise the password is saved into the cached initial state
 * and the screen navigates to category selection.
 */
package net.quamera.business.mvvm.onboarding

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.utils.PasswordCheckRequest
import net.quamera.business.lib.data.utils.PasswordCheckParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams

class CreatePasswordViewModel : BaseViewModel<CreatePasswordViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.CREATE_PASSWORD,
    )

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * The bound is inclusive: a 7-character password fails the length rule and an 8-character
         * one passes.
         */
        private const val MIN_PASSWORD_LENGTH = 8
    }

    /**
     * Assigned in start; reading it before start throws UninitializedPropertyAccessException.
     */
    private lateinit var onBoardingData: OnBoardingData

    var password by mutableStateOf("")
    /**
     * Null means no inline error. It is cleared on every successful check and set only from a
     * server error on the "password" field.
     */
    var passwordError by mutableStateOf<String?>(null)
    var ruleParams by mutableStateOf<List<PasswordRuleParams>>(emptyList())
    var continueEnabled by mutableStateOf(false)

    /**
     * Created with no replay or buffer, so an emission made while the UI is not collecting is
     * lost.
     */
    val requestFocusPasswordFlow = MutableSharedFlow<Unit>()

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.REGISTRATION_PASSWORD_SETUP

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Falls back to a fresh OnBoardingData when the cache has no initial state or that state
        // has no onBoarding data, so the screen starts with an empty password.
        onBoardingData = cacheResolver.getSerializedObject(
            "KEY_INITIAL_STATE",
            InitialStateHelper::class.java,
        )?.onBoardingData ?: OnBoardingData()

        // Routing the restored password through onPasswordChanged sets the text, the rule colours
        // and the continue flag in one place.
        onPasswordChanged(onBoardingData.account.password.orEmpty())
    }

    fun onPasswordChanged(password: String) {
        this.password = password

        // \p{L} matches any Unicode letter, so "ñ" counts, while the digit check accepts only
        // ASCII 0-9.
        val hasLetters = password.contains("\\p{L}".toRegex())
        val hasNumbers = password.contains("[0-9]".toRegex())
        val hasDesiredLength = password.length >= MIN_PASSWORD_LENGTH

        ruleParams = listOf(
            PasswordRuleParams(
                R.string.login_with_signup_password_rule1,
                if (hasLetters) QuameraColor.ContentPositive else QuameraColor.ContentSecondary
            ),
            PasswordRuleParams(
                R.string.login_with_signup_password_rule2,
                if (hasNumbers) QuameraColor.ContentPositive else QuameraColor.ContentSecondary
            ),
            PasswordRuleParams(
                R.string.login_with_signup_password_rule3,
                if (hasDesiredLength) QuameraColor.ContentPositive else QuameraColor.ContentSecondary
            ),
        )

        // For example, "abc12345" meets all three rules and enables continue, while "abcdefgh" has
        // no digit and leaves it disabled.
        continueEnabled = hasLetters && hasNumbers && hasDesiredLength
    }

    fun onContinueClicked() {
        requestPasswordCheck()
    }

    private fun requestPasswordCheck() {
        // Passing showErrorToast = false leaves error display to onError, which chooses between an
        // inline message and a toast.
        resolve(
            getRequestEndpoint(PasswordCheckRequest::class.java)
                .post(
                    PasswordCheckParams(password = password)
                ), {
                passwordError = null
                // The server's isCommonPassword flag decides between the warning dialog and saving
                // at once.
                if (it.isCommonPassword) {
                    // The first button only asks the UI to refocus the field and saves nothing.
                    // The second button takes the same save path as a password that is not common.
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(
                                    R.drawable.control_warning_large
                                ),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            header = getString(R.string.registration_common_password),
                            null,
                            paragraph = getString(R.string.registration_common_password_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.registration_update_password),
                                onClick = {
                                    viewModelScope.launch {
                                        // Launched in viewModelScope because emit suspends and the
                                        // button callback is a plain function.
                                        requestFocusPasswordFlow.emit(Unit)
                                    }
                                }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.registration_common_password_continue),
                                type = ActionButtonParams.Type.Secondary(
                                    secondaryColor = ActionButtonParams.SecondaryColor.White
                                ),
                                onClick = {
                                    savePasswordAndNavigate()
                                }
                            ),
                        )
                    )
                } else {
                    savePasswordAndNavigate()
                }
            }, showErrorToast = false, onError = {
                val exception = it.exception as? RequestConnectionException
                val abstractException = exception?.errors?.firstOrNull()

                if (abstractException?.field == "password") {
                    // Only the first server error is examined. When it targets "password", the
                    // message is shown inline and no toast or error event follows.
                    passwordError = abstractException?.getDescription()
                } else {
                    // Every other failure, including one that is not a RequestConnectionException
                    // (so the cast gives null), shows a toast and may report an error event under
                    // "password_setup".
                    showToastFromException(it)
                    OnBoardingUtils.reportErrorEventIfNeeded(
                        analyticsResolver = analyticsResolver,
                        response = it,
                        screenName = "password_setup",
                    )
                }
            }
        )
    }

    /**
     * Shared by the direct save path and the dialog's continue button.
     */
    @VisibleForTesting
    internal fun savePasswordAndNavigate() {
        // The current password goes into onBoardingData before that object is copied into the
        // cached state.
        onBoardingData.account.password = password

        // Create initial state helper
        val initialStateHelper = cacheResolver.getSerializedObject(
            "KEY_INITIAL_STATE",
            InitialStateHelper::class.java,
        ) ?: InitialStateHelper()

        // Store created business in the temporary preCreation object
        initialStateHelper.onBoardingData = onBoardingData
        // The helper is read again from the cache rather than rebuilt, so its other fields
        // survive. Only onBoardingData and the pre-creation entry are replaced before the commit.
        initialStateHelper.setBusinessPreCreation(initialStateHelper.onBoardingData)

        // Store the state in the cache
        cacheResolver.commitObjectAsJson(
            "KEY_INITIAL_STATE",
            initialStateHelper
        )

        // Report event
        analyticsResolver.reportOnBoardingPasswordSet(onBoardingData)

        // Navigate to select category vm
        navigateTo(OnBoardingSelectCategoryViewModel.EntryDataObject())
    }

    /**
     * Pairs a rule's text resource with ContentPositive when the rule is met and ContentSecondary
     * when it is not.
     */
    data class PasswordRuleParams(
        @StringRes val textId: Int,
        val color: QuameraColor,
    )
}
