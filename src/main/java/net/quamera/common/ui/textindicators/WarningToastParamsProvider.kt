package net.quamera.common.ui.textindicators

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class WarningToastParamsProvider : PreviewParameterProvider<WarningToastParams> {

    /**
     * Same message twice, with and without the icon, so both toast states get their own preview.
     */
    override val values: Sequence<WarningToastParams> = sequenceOf(
        WarningToastParams(
            text = "Min. number of photos: 1",
            withIcon = true
        ),
        WarningToastParams(
            text = "Min. number of photos: 1",
            withIcon = false
        )
    )
}
