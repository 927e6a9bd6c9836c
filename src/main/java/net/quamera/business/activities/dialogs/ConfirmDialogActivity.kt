/*
 * Renders a confirmation dialog in Compose purely from values held by ConfirmDialogViewModel.
 * MainContent copies the view model's image, texts, colours and params into ConfirmDialogParams
 * and wraps each button and the footer in a composable lambda. When the second, third or
 * destructive button or the footer is null in the view model, null is passed for that slot instead
 * of a lambda. Taps outside the dialog are forwarded to the view model. Every part carries a test
 * tag from EspressoTestTags so UI tests can find it.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity.EspressoTestTags.CONFIRM_DIALOG
import net.quamera.business.activities.dialogs.ConfirmDialogActivity.EspressoTestTags.DESTRUCTIVE_BUTTON
import net.quamera.business.activities.dialogs.ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON
import net.quamera.business.activities.dialogs.ConfirmDialogActivity.EspressoTestTags.FOOTER
import net.quamera.business.activities.dialogs.ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON
import net.quamera.business.activities.dialogs.ConfirmDialogActivity.EspressoTestTags.THIRD_BUTTON
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams

class ConfirmDialogActivity : BaseComposeViewModelActivity<ConfirmDialogViewModel>() {
    //region UI composables
    @Composable
    override fun MainContent(viewModel: ConfirmDialogViewModel) {
        ConfirmDialog(
            ConfirmDialogParams(
                viewModel.image,
                viewModel.header,
                viewModel.subheader,
                viewModel.paragraph,
                viewModel.textColor,
                viewModel.alertParams,
                viewModel.backgroundParams,
                @Composable {
                    // The first button is required and, unlike the optional buttons from
                    // getOptionalButton, is not stretched with fillMaxWidth.
                    ActionButton(
                        params = viewModel.firstButton,
                        modifier = Modifier.testTag(tag = FIRST_BUTTON)
                    )
                },
                getOptionalButton(viewModel.secondButton, SECOND_BUTTON),
                getOptionalButton(viewModel.thirdButton, THIRD_BUTTON),
                getOptionalButton(viewModel.destructiveButton, DESTRUCTIVE_BUTTON),
                viewModel.footer?.let { footer ->
                    @Composable {
                        // The footer is laid out full width, with 16dp of top padding that
                        // separates it from the buttons slot above.
                        SpannedText(
                            params = footer,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .testTag(tag = FOOTER)
                        )
                    }
                },
                {
                    // The last argument is the outside-tap handler; what a tap outside does is
                    // decided by the view model, not here.
                    viewModel.onOutsideClicked()
                }
            ),
            modifier = Modifier.testTag(tag = CONFIRM_DIALOG)
        )
    }
    //endregion

    //region Utility and mapping
    private fun getOptionalButton(
        buttonParams: ActionButtonParams?,
        testTag: String
    ): (@Composable () -> Unit)? =
        buttonParams?.let {
            // Built only when buttonParams is non-null, so getOptionalButton returns null for an
            // absent button rather than an empty composable. For example, a null thirdButton
            // yields a null third slot, while a present one becomes a full-width ActionButton
            // tagged with the given testTag.
            @Composable {
                ActionButton(
                    params = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(tag = testTag)
                )
            }
        }
    //endregion

    object EspressoTestTags {
        /**
         * The values are plain strings that tests look up by tag, so renaming one here breaks any
         * test that uses the old string.
         */
        const val CONFIRM_DIALOG = "confirm_dialog"
        const val FIRST_BUTTON = "confirm_dialog_first_button"
        const val SECOND_BUTTON = "confirm_dialog_second_button"
        const val THIRD_BUTTON = "confirm_dialog_third_button"
        const val DESTRUCTIVE_BUTTON = "confirm_dialog_destructive_button"
        const val FOOTER = "confirm_dialog_footer"
    }
}
