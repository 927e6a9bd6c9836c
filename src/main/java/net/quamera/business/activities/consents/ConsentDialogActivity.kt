/*
 * Shows a consent text in a dialog with a title, a scrollable body and two buttons, and reports
 * the body's scroll position to the view model. The view model's confirmButtonEnabled flow decides
 * whether the confirm button can be pressed. Link taps, confirm and "not now" are forwarded to the
 * view model. Tapping outside the dialog calls backPressed.
 */
package net.quamera.business.activities.consents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.consents.ConsentDialogViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The generic argument ties the base activity to ConsentDialogViewModel, the type that both
 * MainContent overloads work with.
 */
class ConsentDialogActivity : BaseComposeViewModelActivity<ConsentDialogViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ConsentDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> ConsentDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ConsentDialogViewModel) {
        // The same remembered state drives verticalScroll on the body column and is read by the
        // effect below, so both see one scroll position across recompositions.
        val scrollState = rememberScrollState()
        // Collected only while the lifecycle is at least STARTED. A new value recomposes the
        // confirm button's enabled flag.
        val confirmButtonEnabled by viewModel.confirmButtonEnabled.collectAsStateWithLifecycle()
        // Reports the current scroll position and its maximum to the view model
        LaunchedEffect(scrollState) {
            // Emits a new pair whenever either value read inside changes, and skips a pair equal
            // to the previous one. For example, 1200 px of text in an 800 px viewport gives a
            // maxValue of 400, and scrolling to the end sends (400, 400). Text that fits gives (0,
            // 0).
            snapshotFlow {
                scrollState.value to scrollState.maxValue
            }.collect {
                viewModel.onScrollPositionChanged(it.first, it.second)
            }
        }

        // An outside tap takes the same path as a back press.
        Dialog(
            outsideClicked = ::backPressed
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.settings_agreements_dialog_confirm_title),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary
                )
                // A weight with fill = false lets this column shrink to its text but take only the
                // space left after the title and buttons, so long text scrolls here while the
                // buttons stay visible.
                Column(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                        .verticalScroll(scrollState)
                ) {
                    SpannedText(
                        SpannedTextParams(
                            text = viewModel.consent,
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.ParagraphL
                            ),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                SpannedTextParams.TextProperties(
                                    color = QuameraColor.ContentPrimary,
                                    textStyle = QuameraTextStyle.LabelL
                                ),
                                underline = true,
                                onClick = remember(viewModel) { viewModel::onUrlClicked }
                            ),
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )
                }


                // Its enabled state follows the collected confirmButtonEnabled, so presses are
                // possible only while the view model allows them.
                ActionButton(
                    params = ActionButtonParams(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(R.string.confirm),
                        ),
                        type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                        size = ActionButtonParams.Size.Large,
                        enabled = confirmButtonEnabled,
                        onClick = remember(viewModel) { viewModel::onConfirmButtonClicked }
                    ),
                    modifier = Modifier
                        .padding(top = 24.dp)
                )
                // It passes no enabled value, so unlike confirm it does not depend on the
                // scroll-driven flag.
                ActionButton(
                    params = ActionButtonParams(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(R.string.not_now),
                        ),
                        type = ActionButtonParams.Type.Tertiary(ActionButtonParams.TertiaryColor.Black),
                        size = ActionButtonParams.Size.Large,
                        onClick = remember(viewModel) { viewModel::onNotConfirmedButtonClicked }
                    ),
                    modifier = Modifier
                        .padding(top = 8.dp)
                )
            }
        }
    }
}
