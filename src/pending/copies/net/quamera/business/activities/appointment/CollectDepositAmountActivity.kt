/*
 * Shows a screen where the user enters a deposit amount and continues. The screen reads the amount
 * text and its validation state from CollectDepositAmountViewModel as lifecycle-aware state and
 * passes both into a currency decimal field. Edits and cleared errors go back to the view model,
 * and the continue button hands control to the view model as well. On first display, the input
 * takes focus and the soft keyboard opens.
 */
package net.quamera.business.activities.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.android.awaitFrame
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.appointment.CollectDepositAmountViewModel
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class CollectDepositAmountActivity : BaseComposeViewModelActivity<CollectDepositAmountViewModel>() {
    /**
     * Tags attached with testTag so UI tests can find the header, the input and the continue
     * button, which means renaming a value also means updating those tests.
     */
    object EspressoTestTags {
        const val HEADER = "collect_deposit_amount_header"
        const val INPUT = "collect_deposit_amount_input"
        const val CONTINUE = "collect_deposit_amount_continue"
    }

    /**
     * Forwards to the base implementation, and the annotation lets a preview supply the view model
     * through CollectDepositAmountActivityPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CollectDepositAmountActivityPreviewProvider::class)
        viewModelSupplier: @Composable () -> CollectDepositAmountViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CollectDepositAmountViewModel) {
        // Collection stops while the lifecycle is below STARTED, and each new emission recomposes
        // this content.
        val validationState by viewModel.amountValidationState.collectAsStateWithLifecycle()
        val amount by viewModel.amount.collectAsStateWithLifecycle()

        // remember keeps one FocusRequester across recompositions, so the effect below targets the
        // same instance that the input's modifier attaches.
        val inputFocusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current
        // Focus the amount input and open the keyboard once the first frame is drawn
        LaunchedEffect(key1 = Unit) {
            // Requesting focus before the requester is attached to a composed node throws, so
            // waiting one frame lets the field's modifier take effect. The Unit key runs this only
            // once per entry into composition, not on every recomposition. When no keyboard
            // controller is available, only the focus step runs.
            awaitFrame()
            inputFocusRequester.requestFocus()
            keyboard?.show()
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
                headerParams = HeaderParams.createSimple(
                    title = stringResource(id = R.string.collect_deposit),
                    headerLeftButton = ClickableItem.Show(onClick = ::backPressed),
                    second = stringResource(id = R.string.collect_deposit_amount_description),
                ),
            )
            // The shown text is always viewModel.amount, so typed input appears only as the view
            // model updates that flow through onAmountChanged.
            TextFieldDecimal(
                TextFieldDecimalParams(
                    text = amount,
                    decimalMode = with(TextFieldDecimalUtils) {
                        // The with block puts TextFieldDecimalUtils members in scope for this
                        // call, and negative values are turned off.
                        TextFieldDecimalParams.createCurrencyMode(allowNegative = false)
                    },
                    title = stringResource(id = R.string.pos_transaction_amount),
                    formVisualStates = validationState,
                    textFieldSize = FormLayoutParams.Size.Large,
                    onTextChanged = viewModel::onAmountChanged,
                    onErrorCleared = viewModel::onAmountErrorCleared,
                ),
                Modifier
                    .padding(horizontal = 16.dp)
                    .focusRequester(inputFocusRequester)
                    .testTag(EspressoTestTags.INPUT),
            )

            // The weighted spacer fills the leftover height, which pushes the button to the bottom
            // of the column.
            Spacer(Modifier.weight(1f))

            // No enabled flag is passed, so taps reach onContinueButtonClicked whatever the
            // validation state shows.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE),
                text = stringResource(id = R.string.continue_label),
                onClick = viewModel::onContinueButtonClicked,
            )
        }
    }
}
