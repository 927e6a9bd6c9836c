/*
 * Draws a bottom-anchored dialog card over a full-screen dimmed overlay, plus three previews of
 * its options. The outer Box fills the screen, reports taps on the overlay through outsideClicked
 * and sets where the card sits. The inner Box holds the caller's content in a rounded card whose
 * own clicks do not reach the overlay. The previews differ only in the backgroundColor and
 * contentPadding arguments they pass.
 */
package net.quamera.kmp.common.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview

import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.conditional
import net.quamera.kmp.common.ui.utils.noRippleClickable

@Composable
fun Dialog(
    outsideClicked: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
    contentPadding: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // One shape is shared by the background and the clip, so the drawn card and the clipped
    // content keep the same 16dp corners.
    val shape = RoundedCornerShape(16.dp)

    // Modifier order matters here: the click handler and overlay background come before padding,
    // so they cover the whole screen, while the 8dp and 34dp padding only insets where the card
    // sits, at the bottom center.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .noRippleClickable { outsideClicked() }
                .background(QuameraTheme.colors.backgroundBlackOverlayLight)
                .padding(
                    horizontal = 8.dp,
                    vertical = 34.dp,
                ),
        contentAlignment = Alignment.BottomCenter,
    ) {

        // The padding handed to conditional comes after background and clip, so any inset it adds
        // falls inside the rounded card rather than shrinking the card.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(enabled = false) {} // disabling clicks to prevents click on the dialog leaking outside
                    .background(
                        backgroundColor,
                        shape,
                    ).clip(shape)
                    .conditional(contentPadding, Modifier.padding(16.dp)),
            contentAlignment = Alignment.TopStart,
            content = content,
        )
    }
}

@Preview
@Composable
private fun DialogPreview() {
    Dialog(outsideClicked = {}) {
        Column {
            Text("Some dialog")
            // dialogs will have their own action buttons usually
            Spacer(Modifier.weight(1f))
            Actions()
        }
    }
}

@Preview
@Composable
private fun DialogPreviewSea() {
    Dialog(
        outsideClicked = {},
        backgroundColor = QuameraTheme.colors.contentSea,
    ) {
        Column {
            Text("Some dialog")
            // dialogs will have their own action buttons usually
            Spacer(modifier = Modifier.weight(1f))
            Actions()
        }
    }
}

@Preview
@Composable
private fun DialogPreviewNoContentPadding() {
    Dialog(
        outsideClicked = {},
        contentPadding = false,
    ) {
        Column {
            Text("Some dialog")
            // dialogs will have their own action buttons usually
            Spacer(Modifier.weight(1f))
            Actions()
        }
    }
}

/**
 * Stands for the action buttons that a real dialog puts below its content.
 */
@Composable
private fun Actions() {
    PrimaryButton(text = "Confirm")
}
