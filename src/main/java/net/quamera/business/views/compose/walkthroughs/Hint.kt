/*
 * Draws a walkthrough hint: a violet rounded card with a title, a close icon, a description, an
 * optional step counter and a button, plus an optional arrow image aimed at the highlighted
 * element. Hint stacks an arrow slot, the card and a second arrow slot in one Column.
 * HintIndicator draws only when the requested alignment equals the position's alignment, so at
 * most one arrow appears. For BELOW_HIGHLIGHTED the arrow sits on top as drawn; for
 * ABOVE_HIGHLIGHTED it sits under the card, turned 180 degrees. The private preview functions
 * render sample hints with fixed texts.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.business.views.compose.walkthroughs.HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED
import net.quamera.business.views.compose.walkthroughs.HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp

/**
 * Upper bound on the card width when fullWidth is false; the card may still be narrower if its
 * content needs less.
 */
internal val HINT_WIDTH = 260.dp

/**
 * Renders one hint from params; a null hintIndicatorPosition skips both arrow slots, as the
 * full-width sample shows.
 */
@Composable
internal fun Hint(
    params: HintParams,
    hintIndicatorPosition: HintIndicatorPosition?,
    modifier: Modifier = Modifier,
) {
    // One shape shared by shadow and background so the shadow outline follows the same 12dp
    // corners as the fill.
    val contentShape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top slot, drawn only when the hint sits below the highlighted element; HintIndicator
        // returns early for the other alignment.
        hintIndicatorPosition?.let {
            HintIndicator(
                alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                position = it,
            )
        }
        // Modifier order matters: shadow comes before background so it is drawn under the fill,
        // and the width limit comes before padding so the 16dp padding falls inside the 260dp cap
        // rather than being added on top of it.
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 8.dp,
                    shape = contentShape
                )
                .conditional(
                    params.fullWidth,
                    Modifier.fillMaxWidth(),
                    Modifier.widthIn(max = HINT_WIDTH)
                )
                .background(
                    color = QuameraTheme.colors.backgroundViolet,
                    shape = contentShape
                )
                .padding(16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title all width left after the close icon, so a long title
                // wraps instead of pushing the icon out of the row.
                Text(
                    text = params.title,
                    modifier = Modifier.weight(1f),
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentWhite
                )
                // Size is given in sp and passed through toDp, tying it to text sizing rather than
                // a fixed dp value; the test tag lets UI tests find and click the close action.
                Icon(
                    painter = painterResource(id = R.drawable.control_close_small),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(24.sp.toDp())
                        .clickable { params.closeClicked() }
                        .testTag("hint_close"),
                    tint = QuameraTheme.colors.contentWhite
                )
            }
            Text(
                text = params.description,
                modifier = Modifier.padding(top = 8.dp),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentWhite
            )
            // Footer row; with both children present, SpaceBetween puts the counter at the start
            // and the button at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The counter text is shown as given, for example "2 / 4", at half opacity; when
                // it is null the button is the row's only child.
                params.counter?.let { numberOfSteps ->
                    Text(
                        text = numberOfSteps,
                        modifier = Modifier.alpha(0.5f),
                        style = QuameraTheme.typography.labelS,
                        color = QuameraTheme.colors.contentWhite
                    )
                }

                // The label is button.content cast to String, so the ClickableContent passed here
                // must carry text; a null onClick becomes an empty lambda.
                SecondaryButton(
                    text = params.button.content as String,
                    size = ActionButtonParams.Size.Medium,
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = params.button.onClick ?: {},
                )
            }
        }
        // Bottom slot, drawn only for ABOVE_HIGHLIGHTED so the arrow hangs under the card toward
        // the element beneath it.
        hintIndicatorPosition?.let {
            HintIndicator(
                alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                position = it,
            )
        }
    }
}

/**
 * Declared on ColumnScope so it can use Modifier.align inside the Hint column.
 */
@Composable
private fun ColumnScope.HintIndicator(
    alignment: HintIndicatorPosition.Alignment,
    position: HintIndicatorPosition,
) {
    // Hint calls this once per slot with a fixed alignment; this check lets only the slot matching
    // position.alignment draw anything.
    if (alignment != position.alignment) {
        return
    }
    // Start and End offsets are clamped to at least 16dp: Start(8.dp) gives a 16dp start padding,
    // Start(40.dp) gives 40dp. Center carries no offset and is centred in the column.
    val positionModifier = when (val horizontalPosition = position.horizontalPosition) {
        is HorizontalPosition.Center -> Modifier.align(Alignment.CenterHorizontally)
        is HorizontalPosition.Start -> Modifier.padding(
            start = max(horizontalPosition.offset, 16.dp)
        )
        is HorizontalPosition.End -> Modifier
            .align(Alignment.End)
            .padding(
                end = max(horizontalPosition.offset, 16.dp)
            )
    }
    // positionModifier goes first; for End the align precedes the padding, so the gap is measured
    // inward from the column's end edge.
    Image(
        painter = painterResource(id = R.drawable.hint_indicator),
        contentDescription = null,
        modifier = Modifier
            .then(positionModifier)
            .then(
                when (alignment) {
                    // Below the card the drawable is flipped so the arrow points down at the
                    // highlighted element instead of up.
                    HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED -> {
                        Modifier.rotate(degrees = 180f)
                    }
                    else -> Modifier
                }
            )
    )
}

@PreviewScreenSharedTestTagDisabled
@PreviewScreenSmall
@Composable
private fun HintPreview() {
    // Five hints 16dp apart cover Start and End arrows above the element, Center and End arrows
    // below it, a counter, and a full-width card without any arrow.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Hint(
            params = HintParams(
                title = "Message templates",
                description = "Ready-made messages you can schedule with one click.",
                button = ClickableContent("Next", {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = ABOVE_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.Start(16.dp),
            ),
        )
        Hint(
            params = HintParams(
                title = "Customized messaging",
                description = "After creating a message, you can choose the delivery " +
                        "method, select the clients you want to send to and schedule the send.",
                button = ClickableContent("Next", {}),
                counter = "2 / 4",
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = ABOVE_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.End(16.dp),
            ),
        )
        Hint(
            params = HintParams(
                title = "Save time with auto-send messages",
                description = "Automated Message Blasts send selected messages to your clients at " +
                        "set times to save you time and help you develop and maintain strong " +
                        "relationships with your clients.",
                button = ClickableContent("Next", {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = BELOW_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.Center,
            ),
        )
        Hint(
            params = HintParams(
                title = "Need more details?",
                description = "Check the \"How it works\" section here for more information.",
                button = ClickableContent("Got it", {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = BELOW_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.End(16.dp),
            ),
        )
        Hint(
            params = HintParams(
                title = "Customized messaging",
                description = "Check the \"How it works\" section here for more information.",
                button = ClickableContent("Next", {}),
                counter = "2 / 4",
                fullWidth = true,
                closeClicked = {},
            ),
            hintIndicatorPosition = null,
        )
    }
}

@PreviewScreenSharedTestTagDisabled
@PreviewScreenSmall
@PreviewTextFontLarge
@Composable
private fun HintFontLargePreview() {
    // Same hint as the first sample, rendered with the large font annotation to check wrapping and
    // the sp-sized close icon.
    Hint(
        params = HintParams(
            title = "Message templates",
            description = "Ready-made messages you can schedule with one click.",
            button = ClickableContent("Next", {}),
            closeClicked = {},
        ),
        hintIndicatorPosition = HintIndicatorPosition(
            alignment = ABOVE_HIGHLIGHTED,
            horizontalPosition = HorizontalPosition.Start(16.dp),
        ),
    )
}

@PreviewScreenSmall
@PreviewScreenSharedTestTagDisabled
@Composable
private fun HintScreenSmallPreview() {
    // Same hint again with only the small screen and shared test tag annotations.
    Hint(
        params = HintParams(
            title = "Message templates",
            description = "Ready-made messages you can schedule with one click.",
            button = ClickableContent("Next", {}),
            closeClicked = {},
        ),
        hintIndicatorPosition = HintIndicatorPosition(
            alignment = ABOVE_HIGHLIGHTED,
            horizontalPosition = HorizontalPosition.Start(16.dp),
        ),
    )
}
