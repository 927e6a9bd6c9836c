/*
 * Supplies three preview samples of an On tri-state checkbox: plain, with error display flagged,
 * and disabled.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TriStateCheckboxParamsProvider : PreviewParameterProvider<TriStateCheckboxParams> {
    /**
     * The click does nothing, and every sample is a copy of this one.
     */
    private val basicParams = TriStateCheckboxParams(ToggleableState.On, onClick = {})

    override val values: Sequence<TriStateCheckboxParams> = sequenceOf(
        basicParams,
        basicParams.copy(showErrorWhenDisabled = true),
        basicParams.copy(enabled = false)
    )
}
