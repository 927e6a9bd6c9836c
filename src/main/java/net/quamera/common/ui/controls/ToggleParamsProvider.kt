/*
 * Supplies toggle samples for Compose previews, each copied from one checked, enabled base.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ToggleParamsProvider : PreviewParameterProvider<ToggleParams> {
    private val basicParams = ToggleParams(checked = true, onCheckedChange = { })
    /**
     * Five samples: checked, unchecked, unchecked with error and a long label, then disabled
     * unchecked and disabled checked.
     */
    override val values: Sequence<ToggleParams> =
        sequenceOf(
            basicParams,
            basicParams.copy(checked = false),
            basicParams.copy(
                checked = false,
                showErrorWhenDisabled = true,
                label = "Very long label"
            ),
            basicParams.copy(checked = false, enabled = false),
            basicParams.copy(enabled = false)
        )
}
