/*
 * Yields eleven preview bars, starting at 0 and adding 0.1 each step, so the last is about 1 after
 * float rounding.
 */
package net.quamera.common.ui.progress

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ProgressBarProvider : PreviewParameterProvider<ProgressBarParams> {
    override val values: Sequence<ProgressBarParams> =
        generateSequence(0f) { value -> value + 0.1f }
            .take(11)
            .map { progress -> ProgressBarParams(progress = progress) }
}
