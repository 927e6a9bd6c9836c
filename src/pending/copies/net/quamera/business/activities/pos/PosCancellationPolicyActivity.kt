/*
 * Renders a screen for editing a policy text, with a header that has a back action, a multi-line
 * text field and a save button. State flows one way. The view model exposes the text and its error
 * as flows, which are collected into Compose state. Every user action goes back through a view
 * model method instead of changing local state. The overload that takes a supplier serves tooling
 * previews, and the overload that takes a view model builds the layout.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.PosCancellationPolicyViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class PosCancellationPolicyActivity : BaseComposeViewModelActivity<PosCancellationPolicyViewModel>() {

    @Preview(
        showSystemUi = true,
    )
    @Composable
    override fun MainContent(
        @PreviewParameter(PosCancellationPolicyPreviewProvider::class) viewModelSupplier: @Composable () -> PosCancellationPolicyViewModel
    ) {
        // Only forwards to the base implementation, so the override exists to carry the @Preview
        // and @PreviewParameter annotations.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosCancellationPolicyViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new emission recomposes this function with the current text or error.
        val policyText by viewModel.policyText.collectAsStateWithLifecycle()
        val policyError by viewModel.policyError.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.pos_deposit_policy_title),
                    leftClickableItem = ClickableItem.Show(::backPressed),
                    description = stringResource(R.string.pos_no_show_protection_policy_describe)
                )
            )

            // The field is controlled: it shows policyText and sends each edit to onPolicyChanged,
            // so typed text appears only once the view model emits it back.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = policyText,
                    label = stringResource(id = R.string.pos_deposit_policy_title),
                    validationState = FormLayoutParams.ValidationState.forError(policyError),
                    singleLine = false,
                    minLines = 3,
                    onValueChanged = viewModel::onPolicyChanged,
                    onErrorClearClicked = viewModel::onPolicyErrorCleared
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
            )

            PrimaryButton(
                text = stringResource(id = R.string.save),
                onClick = { viewModel.onSaveClicked() },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }

    }
}
