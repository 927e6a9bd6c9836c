/*
 * Renders a confirmation dialog from one ConfirmDialogParams, with an optional scrollable content
 * block (image or icon, header, subheader, paragraph, alert) above a fixed stack of button and
 * footer slots. ConfirmDialog builds the layout and asks shouldShowContent whether to draw the
 * content block at all. The button lambdas are then invoked in a fixed order. Each content element
 * carries a test tag so UI tests can find it.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.parseBold

@Composable
fun ConfirmDialog(
    params: ConfirmDialogParams,
    modifier: Modifier = Modifier,
) {
    // Tapping outside the dialog is handled by params.outsideClicked, which is passed straight to
    // Dialog.
    Dialog(
        outsideClicked = params.outsideClicked,
        modifier = modifier,
    ) {
        // The 8dp spacing applies between the content block and each button slot, so the buttons
        // are spaced evenly.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // An alert alone does not open this block. A header that is non-null but empty passes
            // this check, yet the Text below skips it, which leaves only the bottom spacer.
            if (shouldShowContent(params)) {
                // With weight(1f, fill = false), this column takes no more height than its content
                // needs, but it can shrink and scroll when the dialog is height-limited, so the
                // buttons below stay on screen.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f, fill = false),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The when picks between an icon drawn by CircleModalIcon and an image loaded
                    // from a source. Each branch gets the same 8dp padding.
                    params.image?.also { image ->
                        when (image) {
                            is ConfirmDialogParams.ImageParams.CircleModalIcon -> {
                                CircleModalIcon(
                                    params = image.icon,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .testTag("confirm_dialog_icon")
                                )
                            }

                            is ConfirmDialogParams.ImageParams.Image -> {
                                // Padding comes before size, so a size of 64 gives a 64dp cropped
                                // image inside an 80dp footprint. The circle clip is added only
                                // when clipToCircle is true.
                                ImageFromSource(
                                    source = image.imageSource,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .size(image.size.dp)
                                        .conditional(
                                            condition = image.clipToCircle,
                                            ifTrue = Modifier.clip(CircleShape)
                                        ),
                                    contentScale = ContentScale.Crop,
                                    previewPlaceholder = image.previewPlaceholder,
                                )
                            }
                        }
                    }
                    // takeIf makes null and empty headers behave the same, so neither draws a
                    // Text.
                    params.header?.takeIf { it.isNotEmpty() }?.also {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_header"),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.headingL,
                        )
                    }
                    params.subHeader?.takeIf { it.isNotEmpty() }?.also {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_subheader"),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.labelL,
                        )
                    }
                    // Unlike the header and subheader, the paragraph is passed through parseBold
                    // before it is displayed.
                    params.paragraph?.takeIf { it.isNotEmpty() }?.also {
                        Text(
                            text = it.parseBold(),
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .testTag("confirm_dialog_text"),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                    // The alert has a larger 24dp top gap to set it apart from the text above.
                    params.alertParams?.also {
                        Alert(
                            params = it,
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .testTag("confirm_dialog_alert")
                        )
                    }
                    // Together with the outer 8dp spacing, this spacer leaves 32dp between the
                    // content and the first button.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            // firstButton is required, while the later slots are nullable and skipped when absent.
            // The call order here fixes the top-to-bottom order of the buttons.
            params.firstButton.invoke()
            params.secondButton?.invoke()
            params.thirdButton?.invoke()
            params.destructiveButton?.invoke()
            params.footer?.invoke()
        }
    }
}

/**
 * Only nullness is tested, not emptiness. alertParams is not considered, so an alert is drawn only
 * when one of these four fields is also set.
 */
private fun shouldShowContent(params: ConfirmDialogParams): Boolean =
    params.image != null
            || params.header != null
            || params.subHeader != null
            || params.paragraph != null
