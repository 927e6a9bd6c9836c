/*
 * Draws a tinted icon that may be tappable and may sit on a shaped background with an optional
 * border. The modifier chain applies the click handler first. The background, border and 8-unit
 * inner padding are added only when backgroundParams is set, and the size comes last. Sizes are
 * written in sp and turned into dp through toDp.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun IconWithOptionalBackground(
    params: ClickableContent<IconParams>,
    modifier: Modifier = Modifier,
) {
    // With the click modifier ahead of the background and padding, the tap area covers the whole
    // padded shape. Without forceIconSize the glyph is 24, so with a background the total is 8 +
    // 24 + 8 = 40 before conversion. The border is drawn on the background's outer edge, outside
    // the padding.
    val iconContainerModifier = modifier
        .clickableIfNotNull(params.onClick)
        .then(
            params.content.backgroundParams?.let { backgroundParams ->
                Modifier.background(backgroundParams)
                    .then(
                        backgroundParams.borderParams?.let { borderParams ->
                            Modifier.border(
                                border = BorderStroke(
                                    width = borderParams.widthDp,
                                    color = borderParams.color()
                                ),
                                shape = borderParams.shape
                            )
                        } ?: Modifier
                    )
                    .padding(8.sp.toDp())
            } ?: Modifier
        )
        .size((params.content.forceIconSize ?: 24).sp.toDp())

    Icon(
        painter = painterResource(params.content.iconId),
        contentDescription = null,
        modifier = iconContainerModifier,
        tint = params.content.iconTint()
    )
}

@Preview
@Composable
private fun IconWithOptionalBackgroundPreview(
    @PreviewParameter(provider = IconParamsProvider::class) params: IconParams
) {
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each provider value gets its own preview, and the wrapper passes no click handler.
        IconWithOptionalBackground(ClickableContent(params))
    }
}
