/*
 * Shows a bottom sheet asking the user to allow contacts access, with a title, a description and
 * one button. Tapping the button calls the view model's onAllowAccessClicked. Closing the sheet
 * calls the activity's backPressed. The preview-annotated MainContent takes a view model supplier
 * and hands it to the base class. The other MainContent draws the sheet from a view model it is
 * given.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.AllowContactsPermissionSheetViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme

class AllowContactsPermissionSheetActivity : BaseComposeViewModelActivity<AllowContactsPermissionSheetViewModel>() {

    @Composable
    @Preview
    override fun MainContent(
        @PreviewParameter(AllowContactsPermissionSheetPreviewProvider::class) viewModelSupplier: @Composable () -> AllowContactsPermissionSheetViewModel
    ) {
        // Passes the supplier to the base activity unchanged; this overload adds only the preview
        // annotations.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AllowContactsPermissionSheetViewModel) {
        // The header close button and dismissing the sheet both call backPressed, so both ways of
        // closing act like the back action.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Close(listener = this::backPressed)
            ),
            onDismiss = this::backPressed
        ) {
            // The 16dp horizontal padding is applied once here, so the title, description and
            // button share the same side margins.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = stringResource(R.string.import_allow_contacts_permission_title),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.import_allow_contacts_permission_description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary
                )
                // The button only forwards the tap; whatever happens after the user allows access
                // is handled in onAllowAccessClicked.
                PrimaryButton(
                    text = stringResource(R.string.import_allow_contacts_permission),
                    modifier = Modifier.padding(
                        top = 34.dp,
                        bottom = 12.dp
                    ),
                    onClick = viewModel::onAllowAccessClicked
                )
            }
        }
    }

}
