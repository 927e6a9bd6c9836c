/*
 * Builds a full-height screen with a header at the top, a row of up to two selector pickers in the
 * middle, and a button row at the bottom. All state comes in through the params and callbacks, and
 * the screen keeps none of its own. Passing null for either selector leaves it out, and the other
 * one then takes the whole row width. A trash-icon remove button appears left of the OK button
 * only when removeButtonVisible is true.
 */
package net.quamera.business.views.compose.timeselectors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.pickers.Selector
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

/**
 * removeButtonVisible defaults to false and onRemoveClicked to a no-op, so a caller that never
 * offers removal can skip both arguments.
 */
@Composable
fun TwoTimeSelectorsScreen(
    headerParams: HeaderParams,
    startSelectorParams: SelectorParams?,
    endSelectorParams: SelectorParams?,
    modifier: Modifier = Modifier,
    onSaveClicked: () -> Unit,
    removeButtonVisible: Boolean = false,
    onRemoveClicked: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(params = headerParams)


        // This spacer and the one below the selectors both have weight 1f, so they split the
        // leftover height equally and the selector row sits halfway between the header and the
        // buttons.
        Spacer(
            modifier = Modifier.weight(1f),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each selector that is present gets weight 1f, so two selectors share the width
            // equally after the 16dp gap. A null parameter skips its selector entirely.
            startSelectorParams?.let {
                Selector(
                    params = it,
                    modifier = Modifier.weight(1f)
                )
            }

            endSelectorParams?.let {
                Selector(
                    params = it,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        Spacer(
            modifier = Modifier.weight(1f),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {

            // Because this button is emitted first, it sits to the left of the OK button. The OK
            // button is shown in every case and calls onSaveClicked.
            if (removeButtonVisible) {
                SecondaryButton(
                    content = ActionButtonParams.Content.Icon(
                        icon =
                            IconParams(R.drawable.misc_trash, QuameraColor.Unspecified),
                    ),
                    onClick = onRemoveClicked,
                )
            }

            PrimaryButton(
                content = ActionButtonParams.Content.Text(text = stringResource(R.string.ok)),
                onClick = onSaveClicked,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SelectStartAndEndTimeComponentPreview() {
    QuameraBizTheme {
        // The preview gives both selectors ten items labelled "0" to "9". It leaves
        // removeButtonVisible at false, so the trash button is not shown.
        TwoTimeSelectorsScreen(
            headerParams = HeaderParams.createSimple("Title", ClickableItem.Show({ })),
            startSelectorParams = SelectorParams(List(10) { it.toString() }, 0, 5, { }),
            endSelectorParams = SelectorParams(List(10) { it.toString() }, 3, 5, { }),
            onSaveClicked = {},
            onRemoveClicked = {},
        )
    }
}
