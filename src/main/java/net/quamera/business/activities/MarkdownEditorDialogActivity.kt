/*
 * Compose screen that shows a markdown editor inside a sheet. Cancel in the header and dismissing
 * the sheet both call the view model's backPressed, and the save button calls saveClicked. The
 * editor web view is drawn only once the view model supplies its parameters. The overload that
 * takes a supplier hands it to the base class, and its only other job is to attach the preview
 * provider.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.MarkdownEditorDialogViewModel
import net.quamera.business.views.compose.MarkdownEditorWebView
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams

/**
 * Edits a rich text (markdown) value in the web tools editor; save returns the edited text and
 * cancel returns none.
 */
class MarkdownEditorDialogActivity : BaseComposeViewModelActivity<MarkdownEditorDialogViewModel>() {

    /**
     * Overridden so that MarkdownEditorPreviewProvider can feed previews, while the base class
     * does the work.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MarkdownEditorPreviewProvider::class)
        viewModelSupplier: @Composable () -> MarkdownEditorDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MarkdownEditorDialogViewModel) {
        // The header's cancel and a dismiss both go to backPressed, so the two behave alike.
        Sheet(
            headerParams = SheetHeaderParams(SheetHeaderParams.Type.Cancel(title = viewModel.header, listener = viewModel::backPressed)),
            onDismiss = viewModel::backPressed,
        ) {
            // The 16 dp side padding applies to both the editor and the button.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The editor appears once the view model has the web tools address; until then
                // only the header and the button show.
                viewModel.markdownEditorWebViewParams?.let { params ->
                    MarkdownEditorWebView(
                        params = params,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(320.dp),
                    )
                }
                // Save sits below the editor, or stands alone while no editor parameters exist.
                PrimaryButton(
                    text = stringResource(R.string.save),
                    modifier = Modifier.padding(vertical = 16.dp),
                    onClick = viewModel::saveClicked,
                )
            }
        }
    }
}
