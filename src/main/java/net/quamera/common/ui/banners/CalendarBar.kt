/*
 * Renders CalendarBarParams as one full-width row: an optional leading icon, a weighted text
 * column, an optional ActionButton and an optional end icon, spaced 8dp apart and centred
 * vertically. The fill enum picks the background, and onClick, when set, makes the whole row
 * clickable. The 16dp start and end insets are added only on sides without an icon, so an icon
 * supplies its own edge spacing through IconWithPadding.
 */
package net.quamera.common.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.IconWithPadding
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.parseBold

/**
 * A bar above the calendar with a text (which may hold <b> parts) and an optional second line
 * under it, an optional leading icon, button and end icon. A tap on the bar itself goes to onClick.
 */
data class CalendarBarParams(
    val text: String,
    val fill: Fill = Fill.GRAY,
    val buttonParams: ActionButtonParams? = null,
    val leadingIcon: ClickableContent<IconParams>? = null,
    val endElement: ClickableContent<IconParams>? = null,
    val onClick: (() -> Unit)? = null,
    val subText: String? = null,
) {
    enum class Fill { GRAY, WARNING, NEON_YELLOW, GRADIENT }
}

@Composable
fun CalendarBar(
    params: CalendarBarParams,
    modifier: Modifier = Modifier,
) {
    // Each fill maps to one background modifier. NEON_YELLOW uses a fixed colour literal rather
    // than a theme colour.
    val background = when (params.fill) {
        CalendarBarParams.Fill.GRAY -> Modifier.background(QuameraTheme.colors.backgroundTertiary)
        CalendarBarParams.Fill.WARNING -> Modifier.background(QuameraTheme.colors.backgroundWarningLight)
        CalendarBarParams.Fill.NEON_YELLOW -> Modifier.background(Color(0xFFEEFF41))
        CalendarBarParams.Fill.GRADIENT -> Modifier.background(QuameraGradient.GradientPurple())
    }
    // clickableIfNotNull comes before background and padding, so the tap area covers the coloured
    // fill and the vertical padding.
    Row(
        modifier = modifier
            .testTag("calendar_bar")
            .fillMaxWidth()
            .clickableIfNotNull(params.onClick)
            .then(background)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        params.leadingIcon?.let { IconWithPadding(clickableContent = it, endPadding = 0.dp) }
        // With no leading icon, the text gets 16dp from the start edge; with one, the row's 8dp
        // spacing separates them. Only the main text runs through parseBold; subText is shown as
        // given.
        Column(modifier = Modifier.weight(1f).padding(start = if (params.leadingIcon == null) 16.dp else 0.dp)) {
            Text(
                text = params.text.parseBold(),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            params.subText?.let {
                Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
            }
        }
        // The button takes the 16dp end inset only when no end icon follows it. A bar with both
        // keeps the button next to the icon, separated only by the row spacing.
        params.buttonParams?.let { ActionButton(params = it, modifier = Modifier.padding(end = if (params.endElement == null) 16.dp else 0.dp)) }
        params.endElement?.let { IconWithPadding(clickableContent = it, startPadding = 0.dp) }
    }
}
