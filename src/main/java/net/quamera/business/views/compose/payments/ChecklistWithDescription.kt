/*
 * Renders a list of checklist entries, each a tick icon beside a title with a description
 * paragraph underneath, built from the string resource ids in ChecklistWithDescriptionParams. The
 * composable emits one Column per entry straight into the caller's layout, so the caller's
 * container decides how the entries stack. The preview shows three entries.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun ChecklistWithDescription(
    params: ChecklistWithDescriptionParams,
    modifier: Modifier = Modifier
) {
    // Each entry gets its own Column with the same modifier, so any padding passed in is applied
    // once per entry rather than around the whole list; an empty list emits nothing.
    params.subPoints.forEach { subPoint ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom padding of 16.dp separates the title row from its description.
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services skip the icon and read
                // only the title text.
                Icon(
                    painter = painterResource(id = R.drawable.control_tick_circle_fill_off),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentPositive
                )
                Text(
                    text = stringResource(id = subPoint.titleResId),
                    modifier = Modifier.padding(start = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingXS
                )
            }

            // The description sits below the row, aligned with the icon's start edge rather than
            // with the title.
            Text(
                text = stringResource(id = subPoint.descriptionResId),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL
            )
        }
    }
}

@Preview
@Composable
private fun ChecklistWithDescriptionPreview() {
    // The horizontal padding of 16.dp here is applied to each of the three entry columns.
    ChecklistWithDescription(
        ChecklistWithDescriptionParams(
            listOf(
                ChecklistWithDescriptionParams.SubPoint(
                    R.string.enable_quamera_pay_fewer_cancellations,
                    R.string.enable_quamera_pay_fewer_cancellations_dsc
                ),
                ChecklistWithDescriptionParams.SubPoint(
                    R.string.enable_quamera_pay_tips,
                    R.string.enable_quamera_pay_tips_dsc
                ),
                ChecklistWithDescriptionParams.SubPoint(
                    R.string.enable_quamera_pay_exclusive_offers,
                    R.string.enable_quamera_pay_exclusive_offers_dsc
                )
            )
        ),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
