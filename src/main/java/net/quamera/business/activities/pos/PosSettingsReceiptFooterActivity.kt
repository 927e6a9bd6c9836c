/*
 * Shows a screen for editing the receipt footer text, with a header that has a back action, one
 * text field and a Save button pinned to the bottom. The view model owns the footer text: the
 * field reads `viewModel.footerText`, sends each edit to `onFooterTextChanged`, and Save hands off
 * to `onSaveClicked`. The activity holds no state of its own.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.PosSettingsReceiptFooterViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class PosSettingsReceiptFooterActivity : BaseComposeViewModelActivity<PosSettingsReceiptFooterViewModel>() {

    companion object {
        /**
         * Character limit handed to the text field as `maxLength`.
         */
        private const val FOOTER_TEXT_MAX_LENGTH = 50
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(PosSettingsReceiptFooterPreviewProvider::class)
        viewModelSupplier: @Composable () -> PosSettingsReceiptFooterViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosSettingsReceiptFooterViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.pos_receipt_footer),
                    back = ClickableItem.Show(onClick = ::backPressed)
                )
            )
            // The shown value is read from `viewModel.footerText` on each recomposition, so a
            // typed change appears only after `onFooterTextChanged` updates that state.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = viewModel.footerText,
                    label = stringResource(R.string.pos_receipt_footer_text),
                    maxLength = FOOTER_TEXT_MAX_LENGTH,
                    onValueChange = viewModel::onFooterTextChanged,
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // The weighted spacer takes all height left in the `Column`, which pushes the Save
            // button to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The 16dp horizontal padding matches the text field's inset so both line up, and the
            // extra 12dp keeps the button off the bottom edge.
            PrimaryButton(
                text = stringResource(R.string.save),
                onClick = viewModel::onSaveClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
            )
        }
    }

}
