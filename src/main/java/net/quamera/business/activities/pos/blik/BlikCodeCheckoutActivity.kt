/*
 * Shows a BLIK payment screen with a header that has a back action, a numeric code field and a
 * branded pay button at the bottom. The view model owns the code, its validation state and the
 * button text, and the screen only reads them. Typing, clearing an error and tapping pay are all
 * sent back to the view model. On first composition the field takes focus and the soft keyboard
 * opens.
 */
package net.quamera.business.activities.pos.blik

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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.blik.BlikCodeCheckoutViewModel
import net.quamera.business.utils.views.VisualTransformations
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class BlikCodeCheckoutActivity : BaseComposeViewModelActivity<BlikCodeCheckoutViewModel>() {

    /**
     * UI tests find the field and the button by these tags, which the testTag modifiers below
     * apply, so renaming a constant keeps tests and screen in step.
     */
    object EspressoTestTags {
        const val TEXT_FIELD = "blik_code_checkout_text_field"
        const val CHARGE = "blik_code_checkout_charge"
    }

    /**
     * Preview overload: the preview parameter provider supplies the view model factory, and the
     * call is passed unchanged to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = BlikCodeCheckoutPreviewProvider::class
        ) viewModelSupplier: @Composable () -> BlikCodeCheckoutViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BlikCodeCheckoutViewModel) {

        // remember keeps one FocusRequester across recompositions, because a fresh one on each
        // pass would not be the one attached to the field's modifier.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Keyed on Unit, this runs once when the content enters composition, so later
        // recompositions while typing do not refocus or reopen the keyboard. The keyboard
        // controller can be null, so show() is only a best effort.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.blik_payment),
                    back = ClickableItem.Show(onClick = ::backPressed),
                    description = stringResource(id = R.string.blik_checkout_description)
                )
            )

            // The field shows viewModel.code and sends edits back through onValueChange, so the
            // view model's value is the only state. The visual transformation changes only how the
            // digits look, not the stored code. The number keyboard is a hint and does not filter
            // what is entered.
            val textFieldParams = TextFieldBaseParams(
                value = viewModel.code,
                label = stringResource(R.string.blik_code),
                enabled = true,
                validationState = viewModel.validationState,
                size = FormLayoutParams.Size.Large,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                visualTransformation = VisualTransformations.blikCode,
                onValueChange = viewModel::onBlikCodeChanged,
                onErrorCleared = viewModel::onBlikCodeErrorCleared,
                maxLines = 6,
                clearEnabled = false,
            )

            TextFieldBasic(
                params = textFieldParams,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.TEXT_FIELD),
            )

            // weight(1f) takes the Column's spare height, pushing the pay button to the bottom
            // edge.
            Spacer(modifier = Modifier.weight(1f))

            ActionButton(
                params = ActionButtonParams.createBrandButton(
                    brandTheme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                    text = viewModel.primaryButtonText,
                    onClick = viewModel::onPayButtonClicked
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.CHARGE)
            )
        }

    }
}
