/*
 * Renders a bank-account form inside a sheet with a back button. The form's content comes from
 * StateFlows on StripeAddPayoutBankAccountViewModel, and each user action is passed back to that
 * view model. On each recomposition the screen reads the field states, alert text, toggle states
 * and save-button flag. A null state leaves its widget out, so the view model decides which parts
 * appear. Typing and error clearing go to per-field callbacks, and the view model can ask for
 * keyboard focus to be cleared through an event stream. Both payout toggles are drawn by one
 * listing helper.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutBankAccountViewModel
import net.quamera.business.utils.ComposeUtils
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.QuameraTextStyle

class StripeAddPayoutBankAccountActivity : BaseComposeViewModelActivity<StripeAddPayoutBankAccountViewModel>() {


    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAddPayoutBankAccountPreviewProvider::class)
        viewModelSupplier: @Composable () -> StripeAddPayoutBankAccountViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripeAddPayoutBankAccountViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least started.
        // Reading .value makes this composable recompose whenever a flow emits. A null field state
        // hides its text field further down.
        val bankIdentifierFieldState =
            viewModel.bankIdentifierNumber.collectAsStateWithLifecycle().value
        val accountNumberFieldState =
            viewModel.accountNumber.collectAsStateWithLifecycle().value
        val confirmAccountNumberFieldState =
            viewModel.confirmAccountNumber.collectAsStateWithLifecycle().value
        // LocalFocusManager is a composition local, so it is read here during composition and
        // captured for the clearFocusEvent collector below.
        val focusManager = LocalFocusManager.current
        val currencyAlertText =
            viewModel.currencyAlertText.collectAsStateWithLifecycle().value
        val standardPayoutToggleLabel =
            viewModel.standardPayoutToggleLabel.collectAsStateWithLifecycle().value
        val standardPayoutChecked =
            viewModel.standardPayoutToggleChecked.collectAsStateWithLifecycle().value
        val instantPayoutChecked =
            viewModel.fastPayoutToggleChecked.collectAsStateWithLifecycle().value
        // This value is a nullable Boolean that does two jobs. Null hides the fast-payout toggle,
        // and any other value becomes that toggle's enabled flag.
        val instantPayoutActive =
            viewModel.fastPayoutToggleEnabled.collectAsStateWithLifecycle().value
        val saveActive = viewModel.saveButtonEnabled.collectAsStateWithLifecycle().value

        // launchAndCollectIn is reached through with(ComposeUtils). Each emission of
        // clearFocusEvent clears focus, which also hides the soft keyboard.
        with(ComposeUtils) { viewModel.clearFocusEvent.launchAndCollectIn {
            focusManager.clearFocus()
        } }

        // Each remember(viewModel) keeps one lambda instance across recompositions. Children
        // therefore receive unchanged parameters, and the lambda is rebuilt only when a different
        // view model instance arrives.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(
                    onBackClick = remember(viewModel) { { viewModel.backPressed() } }
                )
            )
        ) {
            Header(
                params = HeaderParams.createComplex(stringResource(id = R.string.account_verification_add_bank_account))
            )
            // weight(1f) gives the column all height the button does not use, so PrimaryButton
            // stays pinned at the bottom. verticalScroll lets the fields scroll when they overflow
            // that space.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label is a resource id and the keyboard type also comes from the state, so
                // the view model chooses both for this field. ImeAction.Next moves focus to the
                // next shown field. The hint icon passes its click to the view model's help
                // handler.
                if (bankIdentifierFieldState != null) {
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = bankIdentifierFieldState.text,
                            label = stringResource(id = bankIdentifierFieldState.label),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = bankIdentifierFieldState.keyboardType,
                                imeAction = ImeAction.Next
                            ),
                            validationState = FormLayoutParams.ValidationState.forError(
                                error = bankIdentifierFieldState.errorMessage
                            ),
                            hint = ClickableItem.Show(
                                onClick = remember(viewModel) { viewModel::onBankIdentifierHelpIconClicked }
                            ),
                            onValueChange = remember(viewModel) { viewModel::onBankIdentifierNumberTextChanged },
                            onErrorCleared = remember(viewModel) { viewModel::onBankIdentifierNumberErrorCleared }
                        )
                    )
                }
                // Characters capitalization makes the soft keyboard offer upper-case letters for
                // this field. Like the bank identifier field, its label and keyboard type come
                // from the view model, and it has its own help icon.
                if (accountNumberFieldState != null) {
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = accountNumberFieldState.text,
                            label = stringResource(id = accountNumberFieldState.label),
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Characters,
                                keyboardType = accountNumberFieldState.keyboardType,
                                imeAction = ImeAction.Next
                            ),
                            validationState = FormLayoutParams.ValidationState.forError(
                                error = accountNumberFieldState.errorMessage
                            ),
                            hint = ClickableItem.Show(
                                onClick = remember(viewModel) { viewModel::onAccountNumberHelpIconClicked }
                            ),
                            onValueChange = remember(viewModel) { viewModel::onAccountNumberTextChanged },
                            onErrorCleared = remember(viewModel) { viewModel::onAccountNumberErrorCleared }
                        )
                    )
                }
                // The alert sits between the account number and its confirmation field. Alert
                // hands a String to the click handler, but the handler ignores it and calls
                // onCurrencyInfoClicked with no argument.
                if (currencyAlertText != null) {
                    Alert(
                        params = AlertParams(
                            text = currencyAlertText,
                            alertClickHandler = remember(viewModel) { { _: String -> viewModel.onCurrencyInfoClicked() } }
                        ), modifier = Modifier
                            .padding(top = 8.dp, bottom = 16.dp)
                    )
                }
                // Unlike the two fields above, this label is a fixed resource and the field has no
                // help hint. As the last text field it uses ImeAction.Done instead of Next.
                if (confirmAccountNumberFieldState != null) {
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = confirmAccountNumberFieldState.text,
                            label = stringResource(id = R.string.account_verification_confirm_account_number),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = confirmAccountNumberFieldState.keyboardType,
                                imeAction = ImeAction.Done
                            ),
                            validationState = FormLayoutParams.ValidationState.forError(
                                error = confirmAccountNumberFieldState.errorMessage
                            ),
                            onValueChange = remember(viewModel) { viewModel::onConfirmAccountNumberTextChanged },
                            onErrorCleared = remember(viewModel) { viewModel::onConfirmAccountNumberErrorCleared }
                        )
                    )
                }
                // A non-null label both shows the standard payout toggle and supplies its text.
                // The toggle relies on the helper's default enabled = true, so it is always
                // enabled when shown.
                if (standardPayoutToggleLabel != null) {
                    DefaultPayoutTypeListing(
                        text = standardPayoutToggleLabel,
                        checked = standardPayoutChecked,
                        onCheckedChange = remember(viewModel) { viewModel::onStandardPayoutToggleChecked }
                    )
                }
                // For example, false shows the fast-payout toggle greyed out and not clickable.
                // true shows it enabled, and null leaves it out of the form.
                if (instantPayoutActive != null) {
                    DefaultPayoutTypeListing(
                        text = stringResource(id = R.string.account_verification_use_bank_account_for_fast_payouts),
                        checked = instantPayoutChecked,
                        enabled = instantPayoutActive,
                        onCheckedChange = remember(viewModel) { viewModel::onFastPayoutToggleChecked }
                    )
                }
            }
            // The button sits outside the scrolling column, so it stays visible while the fields
            // scroll. Whether it can be pressed follows saveButtonEnabled.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                enabled = saveActive,
                onClick = remember(viewModel) { { viewModel.onSaveBankAccountClicked() } },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }

    /**
     * Draws one row: a single line of ParagraphL text with a small toggle, vertically centred. The
     * checked state is owned by the caller, who must pass back the new value through
     * onCheckedChange for the toggle to change.
     */
    @Composable
    fun DefaultPayoutTypeListing(
        text: String,
        checked: Boolean,
        enabled: Boolean = true,
        onCheckedChange: ((Boolean) -> Unit)
    ) {
        ListingBasic(
            params = ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = text,
                        style = QuameraTextStyle.ParagraphL
                    )
                ),
                toggleParams = ToggleParams(
                    checked = checked,
                    enabled = enabled,
                    size = ToggleParams.Size.Small,
                    onCheckedChange = onCheckedChange
                )
            )
        )
    }
}
