/*
 * Shows a gratuity screen where the user picks a preset tip from a two-column grid of buttons or
 * types a custom amount, then confirms. The activity only renders state: it reads three flows from
 * CustomTipSelectionViewModel and sends every user action back through that view model's
 * callbacks, so the view model owns the tip list, the typed text and its error. A separate event
 * flow from the view model asks the screen to drop keyboard focus. Fixed test tags let UI tests
 * locate the grid, the text field and the confirm button.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.checkout.CustomTipSelectionViewModel
import net.quamera.business.utils.ComposeUtils
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SquareButton
import net.quamera.common.ui.buttons.SquareButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class CustomTipSelectionActivity : BaseComposeViewModelActivity<CustomTipSelectionViewModel>() {

    /**
     * The PreviewParameter annotation lets the preview tooling pass a supplier from
     * CustomTipSelectionPreviewProvider; at runtime this just hands the supplier to the base class
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = CustomTipSelectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> CustomTipSelectionViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomTipSelectionViewModel) {
        // Each flow is collected only while the lifecycle is at least started, and any new value
        // recomposes the parts of the screen that read it.
        val tips by viewModel.tips.collectAsStateWithLifecycle()
        val customTipText by viewModel.customTipText.collectAsStateWithLifecycle()
        val customTipError by viewModel.customTipError.collectAsStateWithLifecycle()

        val focusManager = LocalFocusManager.current
        // Each event emitted by clearFocusEvent clears focus from whatever holds it, usually the
        // custom amount field, so the view model can dismiss editing without touching UI objects.
        with(ComposeUtils) { viewModel.clearFocusEvent.launchAndCollectIn {
            focusManager.clearFocus()
        } }

        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.gratuity),
                    ClickableItem.Show(this@CustomTipSelectionActivity::backPressed)
                )
            )
            // Weight 1f gives this scrolling area all height left over after the header and the
            // button, which keeps the confirm button pinned at the bottom while the tips and field
            // scroll.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                TipsGrid(
                    items = tips
                )
                // The error text comes straight from the view model, and onErrorCleared reports
                // back when the field clears it, so both sides agree on whether an error is shown.
                TextFieldDecimal(
                    TextFieldDecimalParams(
                        text = customTipText,
                        mode = with(TextFieldDecimalUtils) { TextFieldDecimalParams.createCurrencyMode(100000.0) },
                        label = stringResource(R.string.custom_tip_custom_amount),
                        size = FormLayoutParams.Size.Large,
                        validationState = FormLayoutParams.ValidationState.forError(customTipError),
                        onValueChange = viewModel::onCustomTipValueChanged,
                        onErrorCleared = viewModel::onCustomTipValueErrorCleared,
                    ),
                    modifier = Modifier
                        .onFocusChanged { state ->
                            if (state.isFocused) {
                                // Only gaining focus is reported; losing focus sends nothing to
                                // the view model.
                                viewModel.onCustomTipFocused()
                            }
                        }
                        .padding(
                            vertical = 16.dp
                        ).testTag(EspressoTestTags.CUSTOM_TIP_TEXT_FIELD)
                )
            }
            // Confirming is left entirely to the view model, which holds the selected or typed tip
            // at that point.
            PrimaryButton(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .padding(
                        top = 32.dp,
                        bottom = 12.dp,
                    )
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.CONFIRM_BUTTON),
                onClick = viewModel::onConfirmButtonClicked
            )
        }
    }

    @Composable
    private fun TipsGrid(
        items: List<SquareButtonParams>
    ) {
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag(EspressoTestTags.TIPS_GRID),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Splits the tips into rows of two, so five tips give rows of 2, 2 and 1. Each button
            // gets weight 1f and so takes half the row width.
            items.chunked(2).forEach { items ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    items.forEach {
                        SquareButton(
                            params = it,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // An odd last row gets an equal-weight spacer, so its single button stays half
                    // wide and lines up with the column above instead of filling the row.
                    if (items.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }

    /**
     * UI tests look nodes up by these strings, so changing a value breaks the tests that use it.
     */
    object EspressoTestTags {
        const val TIPS_GRID = "custom_tip_selection_tips_grid"
        const val CUSTOM_TIP_TEXT_FIELD = "custom_tip_selection_custom_tip_text_field"
        const val CONFIRM_BUTTON = "custom_tip_selection_confirm_button"
    }
}
