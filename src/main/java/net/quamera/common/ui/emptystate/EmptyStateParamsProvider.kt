/*
 * Provides one Compose preview sample per empty-state image type, each in small mode.
 */
package net.quamera.common.ui.emptystate

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class EmptyStateParamsProvider : PreviewParameterProvider<EmptyStateParams> {
    override val values: Sequence<EmptyStateParams> =
        EmptyStateParams.ImageType.entries.map {
            EmptyStateParams(
                mode = EmptyStateParams.Mode.Small(EmptyStateParams.Texts.Header("Header")),
                imageType = it
            )
        }.asSequence()
}
