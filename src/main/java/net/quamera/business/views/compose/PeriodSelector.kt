/*
 * Renders a period-type segmented control and, when asked, a labelled row of previous/next arrow
 * buttons, all driven by one PeriodSelectorParams value. Every PeriodType entry becomes one
 * segment, and clicking it reports that entry back through onPeriodTypeClicked. The selected
 * segment is found from the selected type's ordinal. The arrow row appears only when
 * arrowDatePickerSection is non-null, and its enabled flags and click handlers come straight from
 * that section, so the caller holds all state and stepping logic.
 */
package net.quamera.business.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams

@Composable
fun PeriodSelector(params: PeriodSelectorParams, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Segments are built in enum declaration order, which matches ordinal order, so the
        // segment at index i is the entry with ordinal i. Each click lambda captures its own
        // entry.
        val periodOptions = PeriodSelectorParams.PeriodType.entries.map {
            SegmentedControlParams(
                text = stringResource(id = it.textResId),
                onClick = { params.onPeriodTypeClicked(it) }
            )
        }
        // Because the index comes from the ordinal, reordering the enum moves the segment order
        // and the selection mapping together, so selection stays correct.
        SegmentedControl(
            params = SegmentedControlsParams(
                items = periodOptions,
                selectedIndex = params.selectedPeriodType.ordinal,
                tone = SegmentedControlsParams.Tone.LIGHT
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // When the section is null, the whole arrow row is left out and only the segmented control
        // shows.
        params.arrowDatePickerSection?.let { arrowDatePickerSection ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f lets the label take the leftover width, which pushes both buttons to
                // the end of the row.
                Text(
                    text = arrowDatePickerSection.label,
                    modifier = Modifier.weight(1f),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                // The end padding makes the gap between the previous and next arrows.
                SecondaryButton(
                    content = ActionButtonParams.Content.Icon(
                        icon = IconParams(iconId = R.drawable.control_chevron_left_large)
                    ),
                    modifier = Modifier.padding(end = 12.dp),
                    size = ActionButtonParams.Size.Medium,
                    enabled = arrowDatePickerSection.previousButtonEnabled,
                    onClick = arrowDatePickerSection.onPreviousButtonClicked
                )
                SecondaryButton(
                    content = ActionButtonParams.Content.Icon(
                        icon = IconParams(iconId = R.drawable.control_chevron_right_large)
                    ),
                    size = ActionButtonParams.Size.Medium,
                    enabled = arrowDatePickerSection.nextButtonEnabled,
                    onClick = arrowDatePickerSection.onNextButtonClicked
                )
            }
        }
    }
}

@Preview
@Composable
private fun DateSelectorPreview(
    @PreviewParameter(PeriodSelectorPreviewProvider::class)
    params: @Composable () -> PeriodSelectorParams
) {
    // The provider supplies a composable lambda, so it has to be invoked here, inside composition,
    // to get the params.
    PeriodSelector(params(), modifier = Modifier.padding(vertical = 16.dp))
}
