/*
 * Renders a modal confirmation dialog entirely from a ConfirmDialogParams value. An optional
 * scrollable block (image, header, subheader, paragraph) sits above a stack of buttons. The
 * buttons are always the first, then the second, third and destructive ones when present.
 * getActionButtonParams turns each button's data into large ActionButtonParams whose click runs
 * the button's own handler and then onClosed, so any button press also closes the dialog.
 * shouldShowContent decides whether the upper block is drawn at all.
 */
package net.quamera.kmp.common.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.buttons.ActionButton
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.images.ImageFromSource
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.CircleModalIcon
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.conditional
import net.quamera.kmp.common.ui.utils.parseBold
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun ConfirmDialog(
    @PreviewParameter(ConfirmDialogPreviewProvider::class)
    params: ConfirmDialogParams,
    onClosed: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Dialog(
        outsideClicked = {
            if (params.canBeDismissed) {
                // The dismiss handler runs before onClosed, and only when canBeDismissed is true;
                // otherwise an outside click does nothing.
                params.onDismiss?.invoke()
                onClosed()
            }
        },
        modifier = modifier.testTag("confirm_dialog"),
    ) {
        // Outer column that holds the optional content block and the buttons, spaced 8dp apart.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // This check only tests for null, while each text below also skips empty strings. With
            // header = "" and everything else null, the block is still drawn and contributes just
            // the 24dp spacer.
            if (shouldShowContent(params)) {
                // weight(1f, false) limits this block to the height left after the buttons without
                // forcing it to fill that height. Long text then scrolls here instead of pushing
                // the buttons out of the dialog.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f, false),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image is either a circle modal icon or an arbitrary image source with
                    // its own size in dp. The image can optionally be clipped to a circle.
                    when (params.image) {
                        is ConfirmDialogParams.ImageParams.CircleModalIcon -> CircleModalIcon(
                            params = params.image.icon,
                            modifier = Modifier
                                .padding(8.dp)
                                .testTag("confirm_dialog_icon"),
                        )

                        is ConfirmDialogParams.ImageParams.Image -> ImageFromSource(
                            source = params.image.imageSource,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(params.image.size.dp)
                                .conditional(params.image.clipToCircle, Modifier.clip(CircleShape)),
                            scale = ContentScale.Crop,
                            resource = params.image.previewPlaceholder,
                        )
                        // A null image simply leaves the icon slot out; the texts below still
                        // render.
                        null -> {}
                    }

                    // Each text is drawn only when non-null and non-empty, and each adds its own
                    // 12dp top padding.
                    if (!params.header.isNullOrEmpty()) {
                        Text(
                            text = params.header,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_header"),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.headingL,
                        )
                    }

                    if (!params.subHeader.isNullOrEmpty()) {
                        Text(
                            text = params.subHeader,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_subheader"),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.labelL,
                        )
                    }

                    if (!params.paragraph.isNullOrEmpty()) {
                        // Only the paragraph is passed through parseBold; header and subheader are
                        // shown as plain strings.
                        Text(
                            text = params.paragraph.parseBold(),
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_text"),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }

                    // Fixed gap between the content block and the first button, added whenever the
                    // block is drawn.
                    Spacer(Modifier.height(24.dp))
                }
            }

            // The first button is required and always rendered; the other three appear only when
            // their data is non-null.
            ActionButton(
                params = getActionButtonParams(params.firstButton, onClosed),
                modifier = Modifier.testTag("confirm_dialog_first_button"),
            )

            params.secondButton?.let {
                ActionButton(
                    params = getActionButtonParams(it, onClosed),
                    modifier = Modifier.testTag("confirm_dialog_second_button"),
                )
            }

            params.thirdButton?.let {
                ActionButton(
                    params = getActionButtonParams(it, onClosed),
                    modifier = Modifier.testTag("confirm_dialog_third_button"),
                )
            }

            // The destructive button is always placed last, below any second or third button.
            params.destructiveButton?.let {
                ActionButton(
                    params = getActionButtonParams(it, onClosed),
                    modifier = Modifier.testTag("confirm_dialog_destructive_button"),
                )
            }
        }
    }
}

/**
 * Maps dialog button data to ActionButtonParams with a fixed Large size and the button's own type.
 * The click wrapper calls the button's handler first and onClosed second.
 */
private fun getActionButtonParams(
    buttonData: ConfirmDialogParams.ButtonData,
    onClosed: () -> Unit,
): ActionButtonParams =
    ActionButtonParams(
        content = when {
            // The both-icons case must be tested first, because the single-icon branches below
            // would otherwise catch it and drop one icon.
            buttonData.leftIcon != null && buttonData.rightIcon != null -> {
                ActionButtonParams.Content.TextWithIcons(
                    text = buttonData.text,
                    leftIcon = IconParams(buttonData.leftIcon),
                    rightIcon = IconParams(buttonData.rightIcon),
                )
            }

            buttonData.leftIcon != null -> {
                ActionButtonParams.Content.TextWithIconLeft(
                    text = buttonData.text,
                    icon = IconParams(buttonData.leftIcon),
                )
            }

            buttonData.rightIcon != null -> {
                ActionButtonParams.Content.TextWithIconRight(
                    text = buttonData.text,
                    icon = IconParams(buttonData.rightIcon),
                )
            }

            else -> {
                // With neither icon set, the button shows text only.
                ActionButtonParams.Content.Text(buttonData.text)
            }
        },
        type = buttonData.type,
        size = ActionButtonParams.Size.Large,
        onClick = {
            buttonData.onClick()
            onClosed()
        },
    )

/**
 * Returns true when at least one of the four optional content fields is non-null. Empty strings
 * count as present here.
 */
private fun shouldShowContent(params: ConfirmDialogParams): Boolean =
    params.image != null ||
        params.header != null ||
        params.subHeader != null ||
        params.paragraph != null
