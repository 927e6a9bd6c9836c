/*
 * Renders a bottom sheet where the user types a from/to value range and picks one transaction flow
 * type. Three view-model flows are collected as Compose state, so every emission redraws the
 * fields and radio list. Each edit, radio tap and header button calls a view-model handler and
 * changes nothing locally: a field shows new text only once the view model emits it back. The
 * header's cancel and confirm actions go to the view model's clear and done handlers.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType
import net.quamera.business.mvvm.booksywallet.QuameraWalletAmountSelectorViewModel
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The activity only describes the sheet content; how and when the view model is created is left to
 * the base class's generic parameter.
 */
class QuameraWalletAmountSelectorActivity : BaseComposeViewModelActivity<QuameraWalletAmountSelectorViewModel>() {

    /**
     * This overload lets previews supply a view model through
     * QuameraWalletAmountSelectorPreviewProvider, then hands off to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraWalletAmountSelectorPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraWalletAmountSelectorViewModel
    ) = super.MainContent(viewModelSupplier = viewModelSupplier)

    /**
     * Each listener is wrapped in remember keyed on viewModel, so the same function reference
     * survives recomposition and is rebuilt only if a different view model instance arrives.
     */
    @Composable
    override fun MainContent(viewModel: QuameraWalletAmountSelectorViewModel) {
        // The by delegate reads the state during composition, so each emission from this flow
        // recomposes this function; collection pauses while the lifecycle is below STARTED.
        val transactionsValueFrom by viewModel.transactionsValueFromText.collectAsStateWithLifecycle()
        val transactionsValueTo by viewModel.transactionsValueToText.collectAsStateWithLifecycle()
        // Compared against each enum entry below; only the entry equal to this value gets a
        // checked radio.
        val selectedFlowType by viewModel.selectedTransactionFlowType.collectAsStateWithLifecycle()

        // The cancel slot is labelled as a clear action and calls onClearClicked, while the
        // confirm slot calls onDoneClicked.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.CancelAndConfirm(
                    confirmLabel = stringResource(id = R.string.done),
                    cancelLabel = stringResource(id = R.string.clear),
                    cancelListener = remember(viewModel) { viewModel::onClearClicked },
                    confirmListener = remember(viewModel) { viewModel::onDoneClicked },
                )
            ),
            content = {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(id = R.string.value),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelXL,
                )

                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Values travel as raw strings, so partial input such as "12." reaches the
                    // view model unparsed. The decimal keyboard is only a hint to the input method
                    // and does not filter typed characters.
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = transactionsValueFrom,
                            label = stringResource(id = R.string.from),
                            onValueChange = remember(viewModel) { viewModel::onTransactionsValueFromChanged },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        ),
                        modifier = Modifier.weight(1f),
                    )

                    // Both fields carry weight(1f), so they split the row's remaining width
                    // equally around this dash; its bottom padding lifts it above the row's
                    // vertical centre.
                    Text(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 8.dp),
                        text = "-",
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphL,
                    )

                    // Mirrors the from field but reports edits to onTransactionsValueToChanged.
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = transactionsValueTo,
                            label = stringResource(id = R.string.to),
                            onValueChange = remember(viewModel) { viewModel::onTransactionsValueToChanged },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        ),
                        modifier = Modifier.weight(1f),
                    )
                }

                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 12.dp),
                    text = stringResource(id = R.string.quamera_wallet_type),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )

                for (flowType in QuameraWalletTransactionFlowType.entries) {
                    // The remember key includes flowType, so each entry keeps its own click lambda
                    // across recompositions. With selectedFlowType equal to OUTFLOW, the ALL and
                    // INFLOW radios get checked false and OUTFLOW gets checked true.
                    val radioParams = RadioParams(
                        checked = flowType == selectedFlowType,
                        onClick = remember(viewModel, flowType) { { viewModel.onFlowTypeClicked(flowType) } },
                    )

                    // Because the when is used as an expression over an enum, it must be
                    // exhaustive: adding a flow type stops this from compiling until a label is
                    // mapped for it.
                    ListingBasicRadio(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = ListingBasicRadioParams(
                            label = stringResource(
                                when (flowType) {
                                    QuameraWalletTransactionFlowType.ALL -> R.string.dashboard_filter_type_all
                                    QuameraWalletTransactionFlowType.INFLOW -> R.string.quamera_wallet_money_in
                                    QuameraWalletTransactionFlowType.OUTFLOW -> R.string.quamera_wallet_money_out
                                }
                            ),
                            radioParams = radioParams,
                        )
                    )
                }

                Spacer(Modifier.height(80.dp))
            }
        )
    }
}
