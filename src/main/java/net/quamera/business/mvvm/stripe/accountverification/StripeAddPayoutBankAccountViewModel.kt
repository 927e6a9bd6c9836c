/*
 * Runs the form for adding a bank account as a Stripe payout method. start picks a
 * BankAccountHelper from the account number type, and setupFormParams turns that helper's field
 * config and the toggle setup into state flows that the view observes. Text edits update those
 * flows and decide whether save is enabled. On save the helper validates the field texts: failures
 * go back into the field states, while a valid result is turned into a Stripe token, posted to the
 * backend, and then optionally set as default for standard and fast payouts, in that order, before
 * the screen finishes with an OK result.
 */
package net.quamera.business.mvvm.stripe.accountverification

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.text.input.KeyboardType
import com.stripe.android.core.exception.InvalidRequestException
import com.stripe.android.model.BankAccountTokenParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.PayoutMethodTogglesSetup
import net.quamera.business.data.stripe.StripeTokenParams
import net.quamera.business.lib.connection.request.business.stripe.StripePayoutMethodRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountNumberForm
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethodType
import net.quamera.business.lib.data.stripe.StripePayoutMethodToken
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.utils.stripe.bankaccount.BankAccountHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

class StripeAddPayoutBankAccountViewModel :
    BaseViewModel<StripeAddPayoutBankAccountViewModel.EntryDataObject>() {

    data class AccountFieldState(
        @StringRes val label: Int,
        val text: String = "",
        val errorMessage: String? = null,
        val keyboardType: KeyboardType = KeyboardType.Number,
    )

    class EntryDataObject(
        val bankAccountNumberForm: StripeBankAccountNumberForm,
        val payoutMethodTogglesSetup: PayoutMethodTogglesSetup,
        val fastPayoutBlockHours: Int?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ADD_PAYOUT_BANK_ACCOUNT)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Starts false and stays so until every shown field has text; failed validation or a Stripe
     * error turns it off again until the next edit.
     */
    val saveButtonEnabled = MutableStateFlow(false)

    /**
     * A null state means the field is not shown. setupFormParams fills each field the config
     * provides, and copy calls on a null state leave it null.
     */
    val bankIdentifierNumber = MutableStateFlow<AccountFieldState?>(null)
    val accountNumber = MutableStateFlow<AccountFieldState?>(null)
    val confirmAccountNumber = MutableStateFlow<AccountFieldState?>(null)
    val standardPayoutToggleLabel = MutableStateFlow<String?>(null)
    val standardPayoutToggleChecked = MutableStateFlow(true)
    /**
     * Stays null unless the toggle setup asks to show the fast payout toggle.
     */
    val fastPayoutToggleEnabled = MutableStateFlow<Boolean?>(null)
    val fastPayoutToggleChecked = MutableStateFlow(false)
    val currencyAlertText = MutableStateFlow<String?>(null)
    /**
     * Signals the view to clear focus; sent first on save so the current edit is committed before
     * the texts are read.
     */
    val clearFocusEvent = Channel<Unit>()

    /**
     * Both are set only by start, so the handlers that read them depend on start having reached
     * its end.
     */
    private lateinit var bankAccountHelper: BankAccountHelper
    private lateinit var fieldsConfig: BankAccountHelper.FieldsConfig
    private var fastPayoutBlockHours: Int? = null

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        fastPayoutBlockHours = data.fastPayoutBlockHours

        // Without an account number type no helper can be built, so the screen closes with a
        // plain, non-OK result instead.
        val accountNumberType = data.bankAccountNumberForm.accountNumber?.type
        if (accountNumberType === null) {
            finishWithResult(ExitDataObject())
            return
        }

        bankAccountHelper = BankAccountHelper.create(accountNumberType)
        // The helper must exist before the config, and the config before setupFormParams, which
        // reads it throughout.
        fieldsConfig = bankAccountHelper.getFieldsConfig(data.bankAccountNumberForm)

        setupFormParams(data.payoutMethodTogglesSetup)
    }

    fun onSaveBankAccountClicked() {
        sendInViewModelScope(clearFocusEvent, Unit)
        // The texts are read from the field states, so a hidden field passes null to the helper.
        val validationResult =
            bankAccountHelper.validate(
                bankIdentifierNumber.value?.text,
                accountNumber.value?.text,
                confirmAccountNumber.value?.text
            )

        when (validationResult) {
            is BankAccountHelper.ValidationResult.NotValid -> {
                updateErrors(validationResult)
                saveButtonEnabled.value = false
            }

            is BankAccountHelper.ValidationResult.Valid -> {
                // With fast payout chosen, the save is not run directly but handed as a lambda to
                // PosUtils together with fastPayoutBlockHours.
                if (fastPayoutToggleChecked.value) {
                    PosUtils.navigateToWarningFastPayoutBlockIfNeeded(
                        this,
                        StripePayoutMethodType.BANK_ACCOUNT,
                        fastPayoutBlockHours,
                        resourcesResolver,
                    ) {
                        saveBankAccount(validationResult)
                    }
                } else {
                    saveBankAccount(validationResult)
                }
            }
        }
    }

    /**
     * A null resource leaves the field's current message untouched, so only the fields the helper
     * flagged are marked.
     */
    private fun updateErrorIfNotNull(
        flow: MutableStateFlow<AccountFieldState?>,
        @StringRes errorResource: Int?
    ) {
        errorResource?.let { error ->
            flow.update {
                it?.copy(errorMessage = this.getString(error))
            }
        }
    }

    private fun updateErrors(errors: BankAccountHelper.ValidationResult.NotValid) {
        updateErrorIfNotNull(bankIdentifierNumber, errors.bankIdentifierError)
        updateErrorIfNotNull(accountNumber, errors.accountNumberError)
        updateErrorIfNotNull(confirmAccountNumber, errors.confirmAccountNumberError)
    }

    fun onAccountNumberTextChanged(value: String) {
        // copy keeps the label, keyboard type and any error message; only the text changes.
        accountNumber.value = accountNumber.value?.copy(text = value)
        updateSaveButtonState()
    }

    fun onAccountNumberHelpIconClicked() {
        fieldsConfig.accountNumber.hintEntryDataObject?.let {
            navigateTo(it)
        }
    }

    fun onBankIdentifierHelpIconClicked() {
        fieldsConfig.bankIdentifierNumber?.let { bankIdentifierNumber ->
            bankIdentifierNumber.hintEntryDataObject?.let {
                navigateTo(it)
            }
        }
    }

    fun onBankIdentifierNumberTextChanged(value: String) {
        bankIdentifierNumber.value = bankIdentifierNumber.value?.copy(text = value)
        updateSaveButtonState()
    }

    fun onConfirmAccountNumberTextChanged(value: String) {
        confirmAccountNumber.value = confirmAccountNumber.value?.copy(text = value)
        updateSaveButtonState()
    }

    fun onStandardPayoutToggleChecked(checked: Boolean) {
        standardPayoutToggleChecked.value = checked
    }

    fun onFastPayoutToggleChecked(checked: Boolean) {
        fastPayoutToggleChecked.value = checked
    }

    fun onBankIdentifierNumberErrorCleared() {
        bankIdentifierNumber.value = bankIdentifierNumber.value?.copy(errorMessage = null)
    }

    fun onAccountNumberErrorCleared() {
        accountNumber.value = accountNumber.value?.copy(errorMessage = null)
    }

    fun onConfirmAccountNumberErrorCleared() {
        confirmAccountNumber.value = confirmAccountNumber.value?.copy(errorMessage = null)
    }

    fun onCurrencyInfoClicked() {
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                "https://stripe.com/docs/connect/bank-debit-card-payouts#supported-settlement"
            )
        )
    }

    private fun setupFormParams(payoutMethodTogglesSetup: PayoutMethodTogglesSetup) {
        // The alert text stays null unless the config asks for it, and it is filled with the
        // cached currency code.
        if (fieldsConfig.showCurrencyAlert) {
            currencyAlertText.value = StringUtils.formatSafe(
                getString(R.string.account_verification_currency_bank_account_alert),
                cacheResolver.getCurrency()?.code
            )
        }

        bankIdentifierNumber.value = fieldsConfig.bankIdentifierNumber?.let {
            AccountFieldState(
                label = it.label,
                keyboardType = it.keyboardType
            )
        }

        // Unlike the other two fields, the account number field is always created.
        accountNumber.value = fieldsConfig.accountNumber.let {
            AccountFieldState(
                label = it.label,
                keyboardType = it.keyboardType
            )
        }

        confirmAccountNumber.value = fieldsConfig.confirmAccountNumber?.let {
            AccountFieldState(
                label = it.label,
                keyboardType = it.keyboardType
            )
        }

        // The fast toggle starts checked exactly when the account is eligible for fast payouts.
        fastPayoutToggleChecked.value = payoutMethodTogglesSetup.fastPayoutEligible

        if (payoutMethodTogglesSetup.showFastPayoutToggle) {
            fastPayoutToggleEnabled.value =
                payoutMethodTogglesSetup.fastPayoutMethodToggleEnabled
        }

        if (payoutMethodTogglesSetup.showStandardPayoutToggle) {
            // The label depends on whether the config has posFastPayouts turned on, so the wording
            // names standard payouts only when fast payouts exist.
            standardPayoutToggleLabel.value =
                if (getConfig()?.posFastPayouts == true) {
                    getString(R.string.account_verification_use_bank_account_for_standard_payouts)
                } else {
                    getString(R.string.account_verification_use_this_account_for_payouts)
                }
        }
    }

    private fun saveBankAccount(validationResult: BankAccountHelper.ValidationResult.Valid) {
        // The country comes from the IBAN when validation found one and from the cached API
        // country otherwise; the currency is the cached currency code.
        safeLet(
            validationResult.ibanCountry ?: cacheResolver.getApiCountry(),
            cacheResolver.getCurrency()?.code,
        ) { country, currency ->
            showProgressDialog.postValue(true)
            // Token creation is asynchronous: success goes on to the backend request, and failure
            // goes to handleStripeError.
            externalToolsResolver.stripeCreatePayoutMethodToken(
                StripeTokenParams.BankAccount(
                    BankAccountTokenParams(
                        country = country,
                        currency = currency,
                        accountNumber = validationResult.stripeAccountNumber,
                        routingNumber = validationResult.stripeRoutingNumber,
                    ),
                ),
                {
                    requestAddPayoutMethod(it)
                },
                {
                    handleStripeError(it)
                }
            )
        }
    }

    @VisibleForTesting
    internal fun handleStripeError(exception: Exception) {
        // Hides the progress dialog shown before token creation and blocks save until the user
        // edits a field.
        showProgressDialog.postValue(false)
        saveButtonEnabled.value = false

        // Only an InvalidRequestException carries a Stripe error code here; any other exception
        // gives a null code and falls to the technical error toast.
        when ((exception as? InvalidRequestException)?.stripeError?.code) {
            "account_number_invalid" -> {
                accountNumber.value = accountNumber.value?.copy(
                    errorMessage = getString(R.string.account_verification_incorrect_acccount_number_error)
                )
                showErrorToast(getString(R.string.stripe_account_number_invalid_error))
            }

            "routing_number_invalid" -> {
                // The message comes from the helper, so its wording matches the bank identifier
                // type for this account, such as a routing number.
                bankIdentifierNumber.value = bankIdentifierNumber.value?.copy(
                    errorMessage = getString(bankAccountHelper.bankIdentifierErrorResId)
                )
                showErrorToast(getString(R.string.account_verification_bank_account_verification_failed))
            }

            "bank_account_exists",
            "bank_account_unverified",
            "bank_account_unusable",
            "bank_account_declined",
            "bank_account_verification_failed" -> showErrorToast(getString(R.string.stripe_payment_method_declined_error))

            else -> {
                showErrorToast(getString(R.string.stripe_technical_error))
            }
        }
    }

    /**
     * The request sends the token to the backend. A payout method id in the response starts the
     * default-setting chain, and a response without one finishes the screen straight away.
     */
    @VisibleForTesting
    internal fun requestAddPayoutMethod(token: String) = resolve(
        getRequestEndpoint<StripePayoutMethodRequest>().post(
            businessId = cacheResolver.getBusinessId(),
            token = StripePayoutMethodToken(token),
        ),
        { response ->
            response.token?.let {
                requestSetAsDefaultForStandardPayoutsAndFastPayoutsIfNeeded(it)
            } ?: onBankAdded()
        }
    )

    /**
     * A failure to set the default is not shown and does not stop the flow: both outcomes continue
     * to the fast payout step, so the method is still saved.
     */
    private fun requestSetAsDefaultForStandardPayoutsAndFastPayoutsIfNeeded(token: String) {
        if (standardPayoutToggleChecked.value) {
            resolve(
                request = getRequestEndpoint<StripePayoutMethodRequest>()
                    .setDefaultForStandardPayouts(
                        businessId = cacheResolver.getBusinessId(),
                        payoutMethodId = token,
                    ),
                onSuccess = {
                    requestSetAsDefaultForFastPayoutsIfNeededAndFinish(token)
                },
                onFailure = {
                    requestSetAsDefaultForFastPayoutsIfNeededAndFinish(token)
                },
            )
        } else {
            requestSetAsDefaultForFastPayoutsIfNeededAndFinish(token)
        }
    }

    /**
     * Last step of the chain. Like the standard step, it ends in onBankAdded whether the request
     * succeeds or fails.
     */
    private fun requestSetAsDefaultForFastPayoutsIfNeededAndFinish(token: String) {
        if (fastPayoutToggleChecked.value) {
            resolve(
                request = getRequestEndpoint<StripePayoutMethodRequest>()
                    .setDefaultForFastPayouts(
                        businessId = cacheResolver.getBusinessId(),
                        payoutMethodId = token,
                    ),
                onSuccess = {
                    onBankAdded()
                },
                onFailure = {
                    onBankAdded()
                },
            )
        } else {
            onBankAdded()
        }
    }

    private fun onBankAdded() {
        showSuccessToast(R.string.account_verification_payout_method_added)
        // Only this path finishes with an OK result; back press and a missing account number type
        // close without it.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    // Enabled only when every shown field has some text.
    private fun updateSaveButtonState() {
        // listOfNotNull drops hidden fields, so they do not block saving. For example, with no
        // bank identifier field, account "123" and confirmation "", the list is ["123", ""] and
        // all gives false.
        saveButtonEnabled.value = listOfNotNull(
            bankIdentifierNumber.value?.text,
            accountNumber.value?.text,
            confirmAccountNumber.value?.text,
        ).all { it.isNotEmpty() }
    }
}
