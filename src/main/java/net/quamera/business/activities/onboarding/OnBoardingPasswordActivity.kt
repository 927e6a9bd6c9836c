/*
 * Collects the account password during onboarding, grades it live against three rules, checks it
 * with the server and then creates the account. onCreate inflates the binding and calls initData,
 * which loads the shared onboarding data from the application's initial state helper. It then
 * calls confViews, which fills the fields and wires the watcher and the save button. Saving writes
 * the password back into that shared data, runs the password check, and calls account creation
 * only when the password is accepted. Errors are shown on the password field, as a dialog when the
 * email is already registered, or otherwise as a toast with an event report.
 */
package net.quamera.business.activities.onboarding

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.databinding.ActivityOnboardingPasswordBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.connection.request.utils.PasswordCheckRequest
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.utils.PasswordCheckResponse
import net.quamera.business.lib.data.utils.PasswordCheckParams
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class OnBoardingPasswordActivity : CreateAccountAndBusinessBaseActivity() {

    companion object {
        private const val MIN_PASSWORD_LENGTH = 8
    }

    private lateinit var binding: ActivityOnboardingPasswordBinding

    private lateinit var initialStateHelper: InitialStateHelper

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Either of these two request codes closes this screen through the back action, whatever
        // the result code or data.
        if (requestCode == 9 ||
            requestCode == 89
        ) {
            onBackPressedAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(
            this, R.layout.activity_onboarding_password
        )
        setContentView(binding.root)

        // initData must run before confViews, because confViews reads the email and password from
        // onBoardingData.
        initData()
        confViews()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun initData() {
        setScreenName("password_setup")

        initialStateHelper = QuameraApplication.getInitialStateHelper()

        // With no shared data, an empty OnBoardingData is still set before backing out, because
        // confViews runs afterwards anyway and reads its account fields.
        if (initialStateHelper.onBoardingData == null) {
            setOnBoardingData(OnBoardingData())
            onBackPressedAction()
        } else {
            setOnBoardingData(initialStateHelper.onBoardingData)
        }
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressedAction()
        }
        binding.password.addTextChangedListener(AfterTextSingleTextWatcher { text ->
            text.toString().let {
                // Starts true, and each failed rule sets it to false. The also block is attached
                // only to the contentSecondary branch, so it runs only when that rule fails. For
                // example, "abc" passes the letter rule but fails the digit rule and the length
                // rule, so save stays disabled. "abcdefg1" passes all three.
                var isPasswordValid = true
                // \p{L} matches any Unicode letter, so accented or non-Latin letters also satisfy
                // the first rule.
                val isLetterRegex = Regex("\\p{L}")
                val rule1Color = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        if (isLetterRegex.containsMatchIn(it)) R.color.contentPositive else R.color.contentSecondary.also {
                            isPasswordValid = false
                        }
                    )
                )
                TextViewCompat.setCompoundDrawableTintList(binding.rule1, rule1Color)
                binding.rule1.setTextColor(rule1Color)
                // Only the ASCII digits 0 to 9 count for the second rule.
                val digitRegex = Regex("[0-9]")
                val rule2Color = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        if (digitRegex.containsMatchIn(it)) R.color.contentPositive else R.color.contentSecondary.also {
                            isPasswordValid = false
                        }
                    )
                )
                TextViewCompat.setCompoundDrawableTintList(binding.rule2, rule2Color)
                binding.rule2.setTextColor(rule2Color)
                val rule3Color = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        if (it.length >= MIN_PASSWORD_LENGTH) R.color.contentPositive else R.color.contentSecondary.also {
                            isPasswordValid = false
                        }
                    )
                )
                TextViewCompat.setCompoundDrawableTintList(binding.rule3, rule3Color)
                binding.rule3.setTextColor(rule3Color)

                binding.save.isEnabled = isPasswordValid
            }
        })
        binding.email.setText(onBoardingData.account.email)

        binding.password.setText(onBoardingData.account.password)

        postDelayedAction {
            binding.password.setFocus()
        }

        binding.save.setOnClickListener {
            // The password is stored in the shared onboarding data, and the helper is pushed back
            // to the application before any request is made. The entered value is therefore kept
            // even if the check or account creation fails.
            onBoardingData.account.password = binding.password.text

            initialStateHelper.setOnBoardingData(onBoardingData)

            QuameraApplication.setInitialStateHelper(initialStateHelper)

            // Account creation is reached only through this callback, either directly or from the
            // common-password dialog.
            requestPasswordCheck {
                requestCreateAccount()
            }
        }
    }

    /**
     * Shows progress, posts the current field text for checking, and handles the reply on the UI
     * thread. If the password is not common, onPasswordValid runs at once. If it is common,
     * onPasswordValid runs only from the dialog's second button. The first button's handler is
     * empty, so choosing it leads to no further request.
     */
    private fun requestPasswordCheck(onPasswordValid: () -> Unit) {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PasswordCheckRequest::class.java)

        val call = request.post(PasswordCheckParams(binding.password.text))

        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response matches neither branch, so only the progress dialog is hidden.
                when {
                    (response?.hasException() == true) -> {
                        when {
                            response.exception is RequestConnectionException -> {
                                // Only the first error is examined. An error for the password
                                // field is shown on the field itself, and every other error falls
                                // back to the toast.
                                val exception = response.exception as RequestConnectionException?
                                val error = exception?.errors?.firstOrNull()

                                when {
                                    (error?.field == "password") -> {
                                        binding.password.showError(error.getDescription())
                                    }

                                    else -> {
                                        showErrorToastAndReportEvent(response)
                                    }
                                }
                            }

                            else -> {
                                showErrorToastAndReportEvent(response)
                            }
                        }
                    }

                    response != null -> {
                        // Any non-null response without an exception is cast to
                        // PasswordCheckResponse.
                        if ((response as PasswordCheckResponse).isCommonPassword) {
                            navigateTo(
                                ConfirmDialogViewModel.EntryDataObject(
                                    icon = CircleModalIconParams(
                                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                        type = CircleModalIconParams.Type.Warning
                                    ),
                                    header = getString(R.string.registration_common_password),
                                    null,
                                    paragraph = getString(R.string.registration_common_password_description),
                                    firstButton = ConfirmDialogViewModel.ButtonData(
                                        text = getString(R.string.registration_update_password),
                                        onClick = {}
                                    ),
                                    secondButton = ConfirmDialogViewModel.ButtonData(
                                        text = getString(R.string.registration_common_password_continue),
                                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                        onClick = onPasswordValid
                                    )
                                )
                            )
                        } else {
                            onPasswordValid()
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes this screen with result code 0 and passes the error text to the caller under the
     * business_name_error extra.
     */
    override fun handleBusinessNameError(error: String) {
        val data = Intent().apply {
            putExtra("business_name_error", error)
        }
        NavigationUtilsOld.finishWithResult(this, 0, data)
    }

    /**
     * Posts onBoardingData.account and handles the reply on the UI thread. On success, it reports
     * the analytics event and passes the AccountResponse to handleAccountResponse. On a null
     * response, it only hides the progress dialog.
     */
    fun requestCreateAccount() {
        showProgressDialog()

        // The email is saved as the preferences user before the request, so it is kept whatever
        // the outcome.
        QuameraApplication.getAppPreferences().user = onBoardingData.account.email

        val request = QuameraApplication.getRetrofit().create(AccountRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.post(onBoardingData.account)) { response ->
                runOnUiThread {
                    response?.let {
                        if (it.hasException()) {
                            hideProgressDialog()

                            // parseException returns true only when it has shown its own dialog.
                            // Otherwise the generic toast and event report are used.
                            if (!parseException(it.exception)) {
                                showErrorToastAndReportEvent(it)
                            }
                        } else {
                            RealAnalyticsResolver.reportOnBoardingPasswordSet(onBoardingData)

                            handleAccountResponse(it as AccountResponse)
                        }
                    } ?: hideProgressDialog()
                }
            }
    }

    /**
     * Returns true only for a RequestConnectionException whose first error has field email and
     * code entity_exists. In that case it opens the already-exists dialog with the entered email
     * formatted into its description. An empty error list or any other exception type gives false.
     */
    private fun parseException(exception: Exception?): Boolean {
        var isHandled = false

        if (exception is RequestConnectionException) {
            // Inside apply, this is the exception, so the activity has to be named explicitly with
            // this@OnBoardingPasswordActivity when it is passed as the context.
            exception.apply {
                if (errors.isNotEmpty()) {
                    val error = errors[0]

                    if (error.field == "email" && error.code == "entity_exists") {
                        NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                            this@OnBoardingPasswordActivity,
                            R.drawable.warning_large,
                            getString(R.string.login_with_signup_already_exists),
                            String.formatSafe(
                                getString(R.string.login_with_signup_already_exists_description),
                                onBoardingData.account.email
                            ),
                            getString(R.string.login_with_signup_already_exists_sing_in),
                            getString(R.string.login_with_signup_already_exists_use_another)
                        )

                        isHandled = true
                    }
                }
            }
        }

        return isHandled
    }
}
