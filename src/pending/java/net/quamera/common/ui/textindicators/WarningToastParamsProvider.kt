package net.quamera.common.ui.textindicators

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class WarningToastParamsProvider : PreviewParameterProvider<WarningToastParams> {

    /**
     * Same message twice, visible and hidden, so both toast states get their own preview.
     */
    override val values: Sequence<WarningToastParams> = sequenceOf(
        WarningToastParams(
            message = "Min. number of photos: 1",
            isMessageVisible = true
        ),
        WarningToastParams(
            message = "Min. number of photos: 1",
            isMessageVisible = false
        )
    )
}
