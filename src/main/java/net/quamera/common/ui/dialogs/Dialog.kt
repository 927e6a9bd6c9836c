/*
 * Shows a full-screen dimmed overlay with a rounded panel at its bottom centre, and calls
 * outsideClicked when the overlay is tapped. The caller's content is drawn inside the panel. The
 * three previews show the default panel, a sea-coloured panel with stacked text, and a panel
 * without its own padding.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

/**
 * @param outsideClicked The action to perform when the background is clicked
 * @param modifier The modifier to apply to this dialog
 * @param backgroundColor The background color of the content part of the dialog
 * @param withContentPadding Whether the content is padded with default values (can be set to false, if full control of padding is needed)
 * @param content The content of the dialog
 */
@Composable
fun Dialog(
    outsideClicked: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
    withContentPadding: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // The same shape is used for the panel's background and its clip, so both are rounded with the
    // same 16dp corners.
    val shape = RoundedCornerShape(16.dp)

    // The overlay background comes before the padding, so the dim colour covers the whole screen,
    // including the 8dp side margins and 34dp top and bottom margins. The panel is laid out inside
    // those margins. For example, on a 400dp-wide screen the panel is 384dp wide.
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable { outsideClicked() }
            .background(QuameraTheme.colors.backgroundBlackOverlayLight)
            .padding(horizontal = 8.dp, vertical = 34.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Padding comes after the background and the clip. The coloured rounded shape therefore
        // fills the whole panel, while the content is inset only when withContentPadding is true.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = false) { }
                .background(backgroundColor, shape)
                .clip(shape)
                .conditional(
                    withContentPadding,
                    Modifier.padding(16.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Content runs in a BoxScope aligned TopStart, so it can call align to position its
            // own children.
            content()
        }
    }
}

/**
 * Uses the defaults: the theme's primary background and content padding on.
 */
@Preview
@Composable
private fun DialogPreview() {
    Dialog(
        outsideClicked = {},
        content = {
            BasicText("Dialog content")
        }
    )
}

/**
 * Overrides only the panel colour. The Column stacks two texts with 8dp between them.
 */
@Preview
@Composable
private fun DialogPreviewSea() {
    Dialog(
        outsideClicked = {},
        backgroundColor = QuameraTheme.colors.contentSea,
        content = {
            Column() {
                BasicText("Dialog content")
                Spacer(modifier = Modifier.height(8.dp))
                BasicText("Dialog content")
            }
        },
    )
}

/**
 * With panel padding off, each coloured band reaches the panel edges and is cut to the rounded
 * corners by the clip. Each text pads itself by 16dp.
 */
@Preview
@Composable
private fun DialogPreviewNoContentPadding() {
    Dialog(
        outsideClicked = {},
        withContentPadding = false,
        content = {
            Column {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Blue)
                ) {
                    BasicText(
                        modifier = Modifier.padding(16.dp),
                        text = "Dialog content 1"
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Red)
                ) {
                    BasicText(
                        modifier = Modifier.padding(16.dp),
                        text = "Dialog content 2"
                    )
                }
            }
        }
    )
}
