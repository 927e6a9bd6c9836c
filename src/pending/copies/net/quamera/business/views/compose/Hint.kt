/*
 * Draws a hint card with a small pointer image on one side. The card is a violet rounded panel
 * holding a title, a close icon, a description, an optional counter and a button. Hint calls
 * HintIndicator once before the panel and once after it, passing a different alignment each time.
 * Each call returns early unless that alignment equals the position's alignment, so at most one
 * pointer is drawn. BELOW_HIGHLIGHTED puts the pointer at the top of the column, and
 * ABOVE_HIGHLIGHTED puts it at the bottom, turned 180°. The previews at the end render several
 * alignment and position combinations.
 */
package net.quamera.business.views.compose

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.toDp

/**
 * Upper bound on the panel width only. widthIn sets just a maximum, so a hint with short text
 * gives a narrower panel, while long text wraps at this width.
 */
val HINT_WIDTH = 260.dp

@Composable
fun Hint(
    params: HintParams,
    hintIndicatorPosition: HintIndicatorPosition,
    modifier: Modifier = Modifier,
) {
    // Brings title, description, counter, button and closeClicked from params into scope so the
    // body can use them unqualified.
    with(params) {
        Column(modifier = modifier) {
            // Top slot: draws only for BELOW_HIGHLIGHTED, so the pointer sits above the panel.
            HintIndicator(
                alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                hintIndicatorPosition = hintIndicatorPosition,
            )
            // The shadow and the background share one shape, so the shadow's outline matches the
            // rounded fill.
            val shape = RoundedCornerShape(size = 12.dp)
            // Modifier order matters. Shadow comes before background so it is drawn behind and
            // around the fill, and the width cap applies to both. Padding comes last, so the 16dp
            // inset falls inside the violet area rather than outside it.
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
                    .padding(all = 16.dp),
            ) {
                // The title gets weight(1f), so it takes the space the icon leaves and wraps
                // there, while the close icon keeps its fixed size.
                Row() {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        color = QuameraTheme.colors.contentWhite,
                        style = QuameraTheme.typography.labelM,
                    )
                    // The icon is sized from an sp value through toDp rather than from a fixed dp,
                    // which ties it to text size units.
                    val iconSize = 24.sp.toDp()
                    // Because clickable comes after padding and size, only the icon's own square
                    // responds to taps; the 16dp gap to the title does not. The null
                    // contentDescription means no spoken label is given for the icon.
                    Icon(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(iconSize)
                            .clickable(onClick = closeClicked),
                        painter = painterResource(id = R.drawable.control_close_small),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentWhite,
                    )
                }
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = description,
                    color = QuameraTheme.colors.contentWhite,
                    style = QuameraTheme.typography.paragraphM,
                )
                // With fillMaxWidth and SpaceBetween, a present counter is placed at the start and
                // the button at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .align(Alignment.End),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When counter is null, nothing is drawn in its place. When present, it is
                    // shown at half opacity as secondary text.
                    counter?.let { counter ->
                        Text(
                            modifier = Modifier.alpha(0.5f),
                            text = counter,
                            color = QuameraTheme.colors.contentWhite,
                            style = QuameraTheme.typography.labelS,
                        )
                    }
                    // If button.onClick is null, an empty lambda is used, so the button still
                    // renders but a tap does nothing.
                    SecondaryButton(
                        text = button.content,
                        size = ActionButtonParams.Size.Medium,
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                        onClick = button.onClick ?: {},
                    )
                }
            }
            // Bottom slot: draws only for ABOVE_HIGHLIGHTED, so the pointer sits under the panel.
            HintIndicator(
                alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                hintIndicatorPosition = hintIndicatorPosition,
            )
        }
    }
}

/**
 * Declared on ColumnScope so it can use align to position the pointer inside the caller's Column.
 */
@Composable
private fun ColumnScope.HintIndicator(
    alignment: HintIndicatorPosition.Alignment,
    hintIndicatorPosition: HintIndicatorPosition,
) {
    // The indicator is drawn only on the side matching the requested alignment.
    if (alignment != hintIndicatorPosition.alignment) return

    // Floor for the side offsets. For example, Start(4.dp) is padded 16dp while Start(24.dp) is
    // padded 24dp; End works the same from the end edge.
    val minOffset = 16.dp
    // Center aligns the pointer to the middle. Start calls no align and so uses the Column's
    // default start edge plus padding. End aligns to the end and then pads inward from it.
    val positionModifier = with(hintIndicatorPosition.horizontalPosition) {
        when (this) {
            is HorizontalPosition.Center -> Modifier.align(Alignment.CenterHorizontally)
            is HorizontalPosition.Start -> Modifier.padding(start = max(offset, minOffset))
            is HorizontalPosition.End -> Modifier
                .align(Alignment.End)
                .padding(end = max(offset, minOffset))
        }
    }
    // The position is applied first, then the bottom slot turns the same drawable by 180°, so no
    // second drawable is needed.
    val modifier = Modifier
        .then(positionModifier)
        .then(
            if (alignment == HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED)
                Modifier.rotate(degrees = 180f)
            else Modifier
        )
    // The null contentDescription leaves the pointer without a spoken label.
    Image(
        modifier = modifier,
        painter = painterResource(id = R.drawable.hint_indicator),
        contentDescription = null,
    )
}


/**
 * Stacks four hints 16dp apart. They cover ABOVE with Start, ABOVE with End, BELOW with Center and
 * BELOW with End, and their descriptions differ in length to show how the text wraps under
 * HINT_WIDTH.
 */
@Composable
private fun HintPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Hint(
            params = HintParams(
                title = "Message templates",
                description = "Ready-made messages you can schedule with one click.",
                button = ClickableContent(content = "Next", onClick = {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.Start(16.dp),
            ),
        )
        Hint(
            params = HintParams(
                title = "Customized messaging",
                description = "After creating a message, you can choose the delivery method, select the clients you want to send to and schedule the send.",
                button = ClickableContent(content = "Next", onClick = {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.End(16.dp),
            ),
        )
        Hint(
            params = HintParams(
                title = "Save time with auto-send messages",
                description = "Automated Message Blasts send selected messages to your clients at set times to save you time and help you develop and maintain strong relationships with your clients.",
                button = ClickableContent(content = "Next", onClick = {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.Center,
            ),
        )
        Hint(
            params = HintParams(
                title = "Need more details?",
                description = "Check the \"How it works\" section here for more information.",
                button = ClickableContent(content = "Got it", onClick = {}),
                closeClicked = {},
            ),
            hintIndicatorPosition = HintIndicatorPosition(
                alignment = HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED,
                horizontalPosition = HorizontalPosition.End(16.dp),
            ),
        )
    }
}

/**
 * Renders one hint with the same params and position as the first hint in HintPreview.
 */
@Composable
private fun HintFontLargePreview() {
    Hint(
        params = HintParams(
            title = "Message templates",
            description = "Ready-made messages you can schedule with one click.",
            button = ClickableContent(content = "Next", onClick = {}),
            closeClicked = {},
        ),
        hintIndicatorPosition = HintIndicatorPosition(
            alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
            horizontalPosition = HorizontalPosition.Start(16.dp),
        ),
    )
}

/**
 * The body is identical to HintFontLargePreview's, so any difference in how the two render comes
 * from settings outside this function.
 */
@Composable
private fun HintScreenSmallPreview() {
    Hint(
        params = HintParams(
            title = "Message templates",
            description = "Ready-made messages you can schedule with one click.",
            button = ClickableContent(content = "Next", onClick = {}),
            closeClicked = {},
        ),
        hintIndicatorPosition = HintIndicatorPosition(
            alignment = HintIndicatorPosition.Alignment.ABOVE_HIGHLIGHTED,
            horizontalPosition = HorizontalPosition.Start(16.dp),
        ),
    )
}
