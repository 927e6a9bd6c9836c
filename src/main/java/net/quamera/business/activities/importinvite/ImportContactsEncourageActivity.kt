/*
 * Shows a full-screen prompt that encourages the user to import contacts. The screen stacks a
 * centred title, a description, an illustration and two buttons, and each button hands its click
 * to the view model's onSelectContactsClicked or onNotNowClicked. The screen keeps no state of its
 * own, so every action goes through ImportContactsEncourageViewModel. One MainContent overload
 * takes a composable view-model supplier, which lets previews inject mocked view models from
 * ImportContactsEncouragePreviewProvider. The other overload builds the layout from a resolved
 * view model.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.ImportContactsEncourageViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger

class ImportContactsEncourageActivity : BaseComposeViewModelActivity<ImportContactsEncourageViewModel>() {

    /**
     * Tag strings that UI tests use to find the title, the description and the not-now button, so
     * renaming a value breaks any test that looks it up.
     */
    object EspressoTestTags {

        const val TITLE = "import_contacts_encourage_title"
        const val DESCRIPTION = "import_contacts_encourage_description"
        const val NOT_NOW = "import_contacts_encourage_not_now"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(
            ImportContactsEncouragePreviewProvider::class
        ) viewModelSupplier: @Composable () -> ImportContactsEncourageViewModel
    ) {
        super.MainContent(
            viewModelSupplier = viewModelSupplier
        )
    }

    @Composable
    override fun MainContent(
        viewModel: ImportContactsEncourageViewModel
    ) {
        // Column children are laid out top to bottom in declaration order and centred
        // horizontally, so the buttons sit below the image.
        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The two padding calls add up, giving 64dp above and 16dp on each side, and the
            // debug-panel trigger is attached before the test tag.
            Text(
                text = stringResource(R.string.import_encourage_title),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
                modifier = Modifier
                    .padding(top = 64.dp)
                    .padding(horizontal = 16.dp)
                    .addDebugPanelTrigger()
                    .testTag(EspressoTestTags.TITLE)
            )

            Text(
                text = stringResource(R.string.import_encourage_description),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp)
                    .addDebugPanelTrigger()
                    .testTag(EspressoTestTags.DESCRIPTION)
            )

            // weight(1f) gives the image whatever vertical space the texts and buttons leave,
            // which pushes the buttons to the bottom. Crop fills those bounds and cuts off any
            // overflow, and the null contentDescription makes accessibility services skip the
            // image.
            Image(
                painter = painterResource(R.drawable.import_contacts),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .weight(1f)
            )

            // The method reference passes clicks straight to the view model, and this button has
            // no test tag.
            PrimaryButton(
                text = stringResource(R.string.import_encourage_select_contacts),
                onClick = viewModel::onSelectContactsClicked,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // Uses the shared string resource not_now rather than a screen-specific one.
            TertiaryButton(
                text = stringResource(R.string.not_now),
                onClick = viewModel::onNotNowClicked,
                color = ActionButtonParams.TertiaryColor.Black,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.NOT_NOW)
            )
        }
    }
}
