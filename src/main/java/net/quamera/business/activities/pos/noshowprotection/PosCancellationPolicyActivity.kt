/*
 * Shows a screen for editing a no-show cancellation policy text and saving it, with the view model
 * holding the state and handling the actions. The first MainContent overload passes a view-model
 * supplier to the base class. The base class can then call the second overload with a concrete
 * view model. That overload turns the view model's policy text and error flows into Compose state
 * and renders a header, a text field and a save button. Edits, error clearing and saving all go
 * back to the view model, so the activity holds no state of its own.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.noshowprotection.PosCancellationPolicyViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class PosCancellationPolicyActivity : BaseComposeViewModelActivity<PosCancellationPolicyViewModel>() {
    /**
     * The PreviewParameter annotation lets Compose preview tooling fill viewModelSupplier from
     * PosCancellationPolicyPreviewProvider, so each supplier in its sequence gives one preview.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PosCancellationPolicyPreviewProvider::class)
        viewModelSupplier: @Composable () -> PosCancellationPolicyViewModel,
    ) {
        // Only hands the supplier to the base class implementation and adds no behaviour of its
        // own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosCancellationPolicyViewModel) {
        // Collected with lifecycle awareness, so updates arrive only while the lifecycle is active
        // and each new value triggers recomposition.
        val policyText by viewModel.policyText.collectAsStateWithLifecycle()
        val policyError by viewModel.policyError.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back action calls this activity's backPressed.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.pos_deposit_policy_title),
                    back = ClickableItem.Show(onClick = this@PosCancellationPolicyActivity::backPressed),
                    description = stringResource(R.string.pos_no_show_protection_policy_describe),
                ),
            )
            // The same string resource as the header title is reused as the field label.
            val title = stringResource(R.string.pos_deposit_policy_title)
            // Each edit goes to onPolicyChanged and the field shows whatever policyText the view
            // model emits back. The weight(1f) modifier lets the field fill the leftover column
            // height, which keeps the save button at the bottom.
            TextFieldBasic(
                TextFieldBaseParams(
                    value = policyText,
                    label = title,
                    validationState = FormLayoutParams.ValidationState.forError(policyError),
                    maxLines = 3,
                    onValueChange = viewModel::onPolicyChanged,
                    onErrorCleared = viewModel::onPolicyErrorCleared,
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            )
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                onClick = viewModel::onSaveClicked,
            )
        }
    }
}
