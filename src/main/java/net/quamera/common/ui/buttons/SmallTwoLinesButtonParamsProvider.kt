/*
 * Feeds Compose previews with SmallTwoLinesButtonParams. For each Color entry, in declaration
 * order, it yields a default, an icon-visible and a disabled variant, giving nine cases from one
 * base.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SmallTwoLinesButtonParamsProvider : PreviewParameterProvider<SmallTwoLinesButtonParams> {

    private val basicParams = SmallTwoLinesButtonParams(
        header = "Header",
        text = "Text",
        onClick = {},
    )

    override val values = SmallTwoLinesButtonParams.Color.entries.asSequence().flatMap { color ->
        sequenceOf(
            basicParams.copy(color = color),
            basicParams.copy(color = color, isIconVisible = true),
            basicParams.copy(color = color, enabled = false),
        )
    }
}
