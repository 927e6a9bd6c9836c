/*
 * Supplies three checked-checkbox previews: the defaults, one with showErrorWhenDisabled set, and
 * one disabled. Checked is never false here.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class CheckboxParamsProvider : PreviewParameterProvider<CheckboxParams> {
    private val basicParams = CheckboxParams(checked = true, onClick = {})

    override val values: Sequence<CheckboxParams> = sequenceOf(
        basicParams,
        basicParams.copy(showErrorWhenDisabled = true),
        basicParams.copy(enabled = false)
    )
}
