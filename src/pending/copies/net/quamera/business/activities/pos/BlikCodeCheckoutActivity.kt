/*
 * Builds a Compose screen where a code of up to six characters is typed on a number keyboard and
 * submitted for payment, with all state and actions held by the view model. The text field reads
 * the code and its error flag from the view model and sends edits and error clearing back to it.
 * The bottom button takes its label from the view model and forwards clicks to it. A preview
 * provider supplies a mocked view model for tooling, and fixed test tags let UI tests find the
 * field and the button.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.pos.BlikCodeCheckoutViewModel
import net.quamera.business.utils.views.VisualTransformations
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * Activity that lets the user enter a BLIK code and pay with it.
 */
class BlikCodeCheckoutActivity : BaseComposeViewModelActivity<BlikCodeCheckoutViewModel>() {

    /**
     * These strings are applied through testTag modifiers below, so UI tests that look up the
     * field or the button must use the same values.
     */
    object EspressoTestTags {
        const val TEXT_FIELD = "blik_code_checkout_text_field"
        const val CHARGE = "blik_code_checkout_charge"
    }

    /**
     * Preview entry point: each supplier produced by BlikCodeCheckoutPreviewProvider is passed
     * unchanged to the base implementation.
     */
    @Preview
    @Composable
    override fun MainContent(
        @PreviewParameter(BlikCodeCheckoutPreviewProvider::class)
        viewModelSupplier: @Composable () -> BlikCodeCheckoutViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BlikCodeCheckoutViewModel) {
        // remember keeps one FocusRequester across recompositions, and the effect and the field's
        // modifier must share that instance for requestFocus to reach the field.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Focus the code field and open the keyboard once the screen is shown.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            // The controller can be null when no software keyboard controller is available, in
            // which case only focus is requested.
            keyboardController?.show()
        }
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    text = stringResource(id = R.string.blik_payment),
                    leftButton = ClickableItem.Show(::backPressed),
                    description = stringResource(id = R.string.blik_checkout_description),
                ),
            )
            // maxLength caps input at six characters, and the visual transformation changes only
            // how the code is displayed, not the value held in viewModel.code.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = viewModel.code,
                    hint = stringResource(id = R.string.blik_code),
                    isError = viewModel.validationState,
                    size = FormLayoutParams.Size.Large,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    visualTransformation = VisualTransformations.blikCode,
                    onValueChange = viewModel::onBlikCodeChanged,
                    onError = viewModel::onBlikCodeErrorCleared,
                    maxLength = 6,
                    showClearIcon = false,
                ),
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(horizontal = 16.dp)
                    .testTag(testTag = EspressoTestTags.TEXT_FIELD),
            )

            // A weighted Spacer takes all leftover height in the Column, which pins the button to
            // the bottom of the screen.
            Spacer(modifier = Modifier.weight(weight = 1f))

            // The button performs no check of its own on the code and simply forwards the click to
            // the view model.
            ActionButton(
                params = ActionButtonParams.createBrandButton(
                    theme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                    text = viewModel.primaryButtonText,
                    onClick = viewModel::onPayButtonClicked,
                ),
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp,
                    )
                    .testTag(testTag = EspressoTestTags.CHARGE),
            )
        }
    }
}

/**
 * Supplies one mocked view model with an empty setup block, so the preview shows the mock in its
 * default state.
 */
private class BlikCodeCheckoutPreviewProvider : QuameraPreviewProvider<BlikCodeCheckoutViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory<BlikCodeCheckoutViewModel>): Sequence<(@Composable () -> BlikCodeCheckoutViewModel)> {
        return sequenceOf(
            factory.getMockedViewModelSupplier {
            },
        )
    }
}
