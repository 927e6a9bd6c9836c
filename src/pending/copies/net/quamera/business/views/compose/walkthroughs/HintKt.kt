/*
 * Renders a walkthrough hint: a violet rounded bubble with a title, close icon, description,
 * optional counter and an action button, plus a small arrow image pointing at the highlighted
 * element. Hint emits HintIndicator twice, once before and once after the bubble, and each call
 * passes a fixed alignment. HintIndicator draws only when that alignment matches the one in
 * HintIndicatorPosition, so the arrow appears above the bubble or below it, never both. The
 * arrow's horizontal place comes from HorizontalPosition: centered, or padded in from the start or
 * end edge by an offset of at least 16 dp.
 */
package net.quamera.business.views.compose.walkthroughs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.toDp

/**
 * Upper bound on the bubble's width; shorter content makes the bubble narrower, while longer text
 * wraps inside this limit.
 */
val HINT_WIDTH = 260.dp

@Composable
fun Hint(
    params: HintParams,
    hintIndicatorPosition: HintIndicatorPosition,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the column holding both the arrows and the bubble, so any
    // positioning moves them together.
    Column(modifier = modifier) {
        // Placed above the bubble, and drawn only when the position's alignment is
        // BELOW_HIGHLIGHTED.
        HintIndicator(
            alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
            hintIndicatorPosition = hintIndicatorPosition,
        )
        // One shape feeds both shadow and background so their corners match. Padding comes last,
        // so the 16 dp inner spacing is painted violet and counts within the 260 dp maximum.
        val shape = RoundedCornerShape(12.dp)
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 8.dp,
                    shape = shape,
                )
                .widthIn(max = HINT_WIDTH)
                .background(
                    color = QuameraTheme.colors.backgroundViolet,
                    shape = shape,
                )
                .padding(16.dp),
        ) {
            Row {
                // The weight makes the title take all width left over by the icon, so long titles
                // wrap and the close icon stays at the right edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = params.title,
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentWhite,
                )
                // Padding comes before size and clickable, so the 16 dp gap beside the title is
                // not part of the tap area, only the 24-unit box is. The size is given in sp and
                // converted through toDp.
                Icon(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(24.sp.toDp())
                        .clickable { params.closeClicked() }
                        .testTag("hint_close"),
                    painter = painterResource(R.drawable.control_close_small),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentWhite,
                )
            }
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = params.description,
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentWhite,
            )
            // Full width with SpaceBetween pushes the counter to the start and the button to the
            // end when both are present.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The counter is optional text such as "2 / 4", shown at half opacity; when null,
                // nothing is added to the row.
                params.counter?.let {
                    Text(
                        modifier = Modifier.alpha(0.5f),
                        text = it,
                        style = QuameraTheme.typography.labelS,
                        color = QuameraTheme.colors.contentWhite,
                    )
                }
                // A null onClick is replaced by an empty lambda, so the button still renders and
                // tapping it does nothing.
                SecondaryButton(
                    title = params.button.content as String,
                    secondaryColor = ActionButtonParams.SecondaryColor.White,
                    size = ActionButtonParams.Size.Medium,
                    onClick = params.button.onClick ?: {},
                )
            }
        }
        // Placed below the bubble, and drawn only for ABOVE_HIGHLIGHTED; HintIndicator rotates
        // this one.
        HintIndicator(
            alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
            hintIndicatorPosition = hintIndicatorPosition,
        )
    }
}

/**
 * Declared on ColumnScope so it can call align on its Image inside Hint's outer Column.
 */
@Composable
private fun ColumnScope.HintIndicator(
    alignment: HintIndicatorPosition.Alignment,
    hintIndicatorPosition: HintIndicatorPosition,
) {
    // The indicator is drawn only on the side matching the requested alignment
    if (alignment != hintIndicatorPosition.alignment) return

    // Start and End offsets are raised to this floor: Start(4.dp) pads by 16 dp, while
    // Start(40.dp) keeps 40 dp.
    val minOffset = 16.dp
    // The horizontal placement modifier is applied first and the rotation second, both chained
    // onto an empty Modifier through then.
    Image(
        modifier = Modifier
            .then(
                when (val horizontalPosition = hintIndicatorPosition.horizontalPosition) {
                    // Center aligns the arrow in the middle of the column. Start adds no alignment
                    // and relies on the column's default start placement plus padding. End aligns
                    // to the right edge and then pads inward.
                    HorizontalPosition.Center -> Modifier.align(Alignment.CenterHorizontally)
                    is HorizontalPosition.Start -> Modifier.padding(
                        start = horizontalPosition.offset.coerceAtLeast(minOffset)
                    )
                    is HorizontalPosition.End -> Modifier
                        .align(Alignment.End)
                        .padding(end = horizontalPosition.offset.coerceAtLeast(minOffset))
                }
            )
            .then(
                if (alignment == HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED) {
                    // The same drawable serves both sides; turning it 180 degrees makes the arrow
                    // drawn under the bubble point the opposite way.
                    Modifier.rotate(180f)
                } else {
                    // An empty Modifier leaves the chain unchanged when no rotation is needed.
                    Modifier
                }
            ),
        painter = painterResource(R.drawable.hint_indicator),
        contentDescription = null,
    )
}

/**
 * Stacks four hints with 16 dp spacing to cover the placements: start and end arrows below the
 * bubble, one with a counter, and centered and end arrows above it.
 */
@Preview
@Composable
private fun HintPreview() {
    // Start alignment puts every card at the left edge, so offset differences show only in where
    // each arrow sits.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Hint(
            params = HintParams(
                title = "Message templates",
                description = "Ready-made messages you can schedule with one click.",
                button = ClickableContent("Next") {},
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.Start(16.dp),
            )
        )
        Hint(
            params = HintParams(
                title = "Customized messaging",
                description = "After creating a message, you can choose the delivery method, select" +
                        " the clients you want to send to and schedule the send.",
                button = ClickableContent("Next") {},
                counter = "2 / 4",
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.End(16.dp),
            )
        )
        Hint(
            params = HintParams(
                title = "Save time with auto-send messages",
                description = "Automated Message Blasts send selected messages to your clients at" +
                        " set times to save you time and help you develop and maintain strong" +
                        " relationships with your clients.",
                button = ClickableContent("Next") {},
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.Center,
            )
        )
        Hint(
            params = HintParams(
                title = "Need more details?",
                description = "Check the \"How it works\" section here for more information.",
                button = ClickableContent("Got it") {},
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.End(16.dp),
            )
        )
    }
}

/**
 * A single card with the arrow below the bubble, offset 16 dp from the start edge.
 */
@Preview
@Composable
private fun HintFontLargePreview() {
    Hint(
        params = HintParams(
            title = "Message templates",
            description = "Ready-made messages you can schedule with one click.",
            button = ClickableContent("Next") {},
            closeClicked = {},
        ),
        hintIndicatorPosition = HintIndicatorPosition(
            alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
            horizontalPosition = HorizontalPosition.Start(16.dp),
        )
    )
}

/**
 * The same single card and arrow placement as the preview above.
 */
@Preview
@Composable
private fun HintScreenSmallPreview() {
    Hint(
        params = HintParams(
            title = "Message templates",
            description = "Ready-made messages you can schedule with one click.",
            button = ClickableContent("Next") {},
            closeClicked = {},
        ),
        hintIndicatorPosition = HintIndicatorPosition(
            alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
            horizontalPosition = HorizontalPosition.Start(16.dp),
        )
    )
}
