/*
 * Builds the shared Compose screen where a BLIK code is typed and a charge is started, leaving the
 * concrete view model type to subclasses. MainContent reads the header texts, code, alert and
 * button label from the view model and sends each edit, error clear and button tap back to it, so
 * the view model holds the state and the screen only renders it. Validation state is collected as
 * a lifecycle-aware flow, while the other values are read directly on each recomposition. On first
 * composition the code field takes focus and the numeric keyboard opens.
 */
package net.quamera.business.activities.pos.blik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.blik.BaseBlikCodeInputViewModel
import net.quamera.business.utils.views.VisualTransformations
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * Subclasses choose a concrete BaseBlikCodeInputViewModel; the star projection lets this screen
 * accept any type argument of it.
 */
abstract class BaseBlikCodeInputActivity<VM : BaseBlikCodeInputViewModel<*>> :
    BaseComposeViewModelActivity<VM>() {

    /**
     * UI tests find the code field and the charge button by these tags, so renaming them breaks
     * those lookups.
     */
    object EspressoTestTags {
        const val TEXT_FIELD = "blik_code_input_text_field"
        const val CHARGE = "blik_code_input_charge"
    }

    @Composable
    override fun MainContent(viewModel: VM) {
        // collectAsStateWithLifecycle stops collecting while the activity is below the started
        // state, so the field's validation state updates only while the screen is visible.
        val validationState by viewModel.validationState.collectAsStateWithLifecycle()
        // remember keeps one FocusRequester across recompositions, so the instance attached to the
        // field is the same one the effect asks for focus.
        val textFieldFocusRequester = remember { FocusRequester() }
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        val keyboardController = LocalSoftwareKeyboardController.current

        // Focus the code field and open the keyboard when the screen first appears
        LaunchedEffect(Unit) {
            // LaunchedEffect runs after the first composition, by which point the focusRequester
            // modifier is attached to the field. The keyboard controller can be null, so show is
            // called safely.
            textFieldFocusRequester.requestFocus()
            keyboardController?.show()
        }

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = getDefaultRootModifier(),
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(viewModel.headerTitle),
                    back = ClickableItem.Show {
                        backPressed()
                    },
                    description = stringResource(viewModel.headerDescription),
                ),
            )
            // maxLength stops input at six characters; the visual transformation changes only what
            // is displayed, so viewModel.code keeps the raw digits.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = viewModel.code,
                    label = stringResource(id = R.string.blik_code),
                    validationState = validationState,
                    size = FormLayoutParams.Size.Large,
                    keyboardOptions = keyboardOptions,
                    visualTransformation = VisualTransformations.blikCode,
                    onValueChange = viewModel::onBlikCodeChanged,
                    onErrorCleared = viewModel::onBlikCodeErrorCleared,
                    maxLength = 6,
                ),
                modifier = Modifier
                    .focusRequester(textFieldFocusRequester)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.TEXT_FIELD),
            )
            // An alert is drawn only when the view model exposes non-null params; otherwise
            // nothing sits between the field and the spacer.
            viewModel.alertParams?.let { params ->
                Alert(
                    params = params,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                )
            }
            // The weighted spacer fills the Column's remaining height, pushing the charge button
            // to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1F))
            ActionButton(
                params = ActionButtonParams.createBrandButton(
                    brandTheme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                    text = viewModel.primaryButtonText,
                    onClick = viewModel::onPayButtonClicked,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.CHARGE),
            )
        }
    }
}
