/*
 * Shows a hint as a bottom sheet whose content comes entirely from a HintDialogViewModel. The
 * activity renders a title, an optional subtitle, optional spanned hint text and an optional image
 * in a scrollable column. Both closing actions, the Done button and a tap outside the sheet, are
 * passed to the view model to handle. Each element carries a test tag from EspressoTestTags so
 * that UI tests can find it.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

class HintDialogActivity : BaseComposeViewModelActivity<HintDialogViewModel>() {

    /**
     * Delegates to the base class, which resolves the view model from the supplier. The
     * PreviewParameter annotation lets previews inject the mocked suppliers from
     * HintDialogActivityPreviewProvider here.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(HintDialogActivityPreviewProvider::class) viewModelSupplier: @Composable () -> HintDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the sheet from the resolved view model; every text and resource it shows is read from
     * viewModel.
     */
    @Composable
    override fun MainContent(viewModel: HintDialogViewModel) {
        // The header's Done listener and onDismiss are separate view model callbacks, so the view
        // model can tell an explicit confirm from a tap outside the sheet.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    listener = viewModel::onDoneClicked
                )
            ),
            onDismiss = viewModel::onOutsideClicked
        ) {

            // verticalScroll keeps long titles or hints reachable when the content is taller than
            // the sheet.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Only the title goes through parseBold; the subtitle below is displayed as is.
                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .testTag(EspressoTestTags.TITLE),
                    text = viewModel.title.parseBold(),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                )

                // A null subtitle leaves out the Text and its padding entirely, so the hint moves
                // up under the title.
                viewModel.subtitle?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 16.dp)
                            .testTag(EspressoTestTags.SUBTITLE),
                        text = it,
                        style = QuameraTheme.typography.labelL,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }

                // SpannedText receives the view model's prepared hintParams rather than a raw
                // string; nothing is drawn when they are null.
                viewModel.hintParams?.let {
                    SpannedText(
                        params = it,
                        modifier = Modifier
                            .padding(bottom = 32.dp)
                            .testTag(EspressoTestTags.HINT)
                    )
                }

                // The image is centred even though the column aligns everything else to the start;
                // contentDescription is null, so accessibility services get no label for it.
                viewModel.imageResId?.let {
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp)
                            .testTag(EspressoTestTags.IMAGE),
                        painter = painterResource(id = it),
                        contentDescription = null,
                    )
                }
            }
        }
    }

    /**
     * These tag strings are the values UI tests match on, so renaming one breaks any test that
     * looks up that tag.
     */
    object EspressoTestTags {
        const val TITLE = "hint_dialog_title"
        const val SUBTITLE = "hint_dialog_subtitle"
        const val HINT = "hint_dialog_hint"
        const val IMAGE = "hint_dialog_image"
    }
}
