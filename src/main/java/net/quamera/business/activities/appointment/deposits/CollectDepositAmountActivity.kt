/*
 * Shows a screen where the user enters a deposit amount, with a header, a decimal currency field
 * and a continue button. Three view-model flows (validation state, amount and description) are
 * collected as Compose state, so each new emission redraws the matching part of the screen. User
 * actions go straight back to the view model: typing goes to onAmountChanged, clearing an error to
 * onAmountErrorCleared, and the button to onContinueButtonClicked. The field shows only what the
 * amount flow emits, so typed text appears once the view model publishes it.
 */
package net.quamera.business.activities.appointment.deposits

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
import net.quamera.business.mvvm.appointment.deposits.CollectDepositAmountViewModel
import net.quamera.business.mvvm.base.BaseViewModel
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
     * Each tag is set on one composable through testTag so UI tests can find the header, the input
     * and the button.
     */
    object EspressoTestTags {
        const val HEADER = "collect_deposit_amount_header"
        const val INPUT = "collect_deposit_amount_input"
        const val CONTINUE = "collect_deposit_amount_continue"
    }


    /**
     * Only forwards to the base implementation, while the PreviewParameter annotation lets
     * previews supply the view model from CollectDepositAmountActivityPreviewProvider.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(
            CollectDepositAmountActivityPreviewProvider::class
        ) viewModelSupplier: @Composable () -> CollectDepositAmountViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CollectDepositAmountViewModel
    ) {
        // Collection stops while the lifecycle is below STARTED, so background emissions cause no
        // recomposition.
        val amountValidationState by viewModel.amountValidationState.collectAsStateWithLifecycle()
        val amount by viewModel.amount.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()

        // remember keeps one FocusRequester across recompositions; a new instance each time would
        // not be the one attached to the field's modifier.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Focus the amount field and show the keyboard once the first frame is drawn
        LaunchedEffect(Unit) {
            // Waiting a frame lets the field attach its focusRequester modifier first, because
            // requesting focus on an unattached requester fails.
            awaitFrame()
            focusRequester.requestFocus()
            // With no keyboard controller available, the field still gets focus but no keyboard is
            // shown.
            keyboardController?.show()
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.collect_deposit),
                    back = ClickableItem.Show(::backPressed),
                    description = description
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )

            TextFieldDecimal(
                params = TextFieldDecimalParams(
                    text = amount,
                    mode = with(TextFieldDecimalUtils) {
                        TextFieldDecimalParams.createCurrencyMode()
                    },
                    label = stringResource(id = R.string.pos_transaction_amount),
                    validationState = amountValidationState,
                    size = FormLayoutParams.Size.Large,
                    onValueChange = viewModel::onAmountChanged,
                    onErrorCleared = viewModel::onAmountErrorCleared
                ), modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester)
                    .testTag(EspressoTestTags.INPUT)
            )

            // A weight of 1 takes all leftover height in the Column, pushing the continue button
            // to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .testTag(EspressoTestTags.CONTINUE),
                onClick = viewModel::onContinueButtonClicked
            )
        }
    }
}
