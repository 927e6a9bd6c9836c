/*
 * Renders an outlined card with an account balance block above a horizontal row of labeled
 * quick-action buttons, all driven by one params object. The public tab composable decides what
 * appears: the balance block and the button row each show only when their params are non-null, and
 * the separator shows only when separatorVisible is set. The balance block stacks a fixed title,
 * the total and a tappable pending line. The button row passes each list entry to a fixed-width
 * column holding an oval button and a label.
 */
package net.quamera.business.views.compose.financialcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.OvalButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.noRippleClickable

@Composable
public fun BalanceAndFastActionButtonsTab(
    params: BalanceAndFastActionButtonsTabParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null balanceParams leaves out the whole balance block, and nothing is drawn in its
            // place.
            params.balanceParams?.also { balance ->
                Balance(
                    params = balance,
                )
            }

            // This flag is checked separately from the two sections, so the separator can show
            // even when either section is missing.
            if (params.separatorVisible) {
                Separator(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 24.dp,
                    ),
                )
            }

            params.fastActionButtonsParams?.also { fastActionButtonsParams ->
                FastActionButtons(
                    list = fastActionButtonsParams,
                )
            }
        }
    }
}

@Composable
private fun Balance(
    params: BalanceAndFastActionButtonsTabParams.BalanceParams,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading is a fixed literal, while the amount below is shown exactly as params.total
        // gives it.
        Text(
            text = "Total balance",
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )

        Text(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 4.dp,
                end = 0.dp,
                bottom = 0.dp,
            ),
            text = params.total,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingXL,
        )

        // The click modifier sits on the whole row, so the pending text and the info icon share
        // one tap target with no ripple feedback. The 32dp top padding sets this row apart from
        // the total.
        Row(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 32.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                )
                .noRippleClickable(onClick = params.onBalanceHintClicked),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arguments are positional: the pending string, then the secondary ParagraphM
            // properties, then the primary LabelM properties. Keep this order when editing.
            SpannedText(
                SpannedTextParams(
                    params.pending,
                    SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        textStyle = QuameraTextStyle.ParagraphM,
                    ),
                    SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        textStyle = QuameraTextStyle.LabelM,
                    ),
                ),
            )
            // With a null contentDescription, accessibility services skip the icon, so the pending
            // text is the row's only spoken content.
            Icon(
                painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun FastActionButtons(
    list: List<BalanceAndFastActionButtonsTabParams.FastActionButtonParams>,
) {
    // LazyRow composes only the items in view and spaces them 16dp apart. With reverseLayout
    // false, the list shows in its given order from the start edge.
    LazyRow(
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No key is given, so items are tracked by their position in the list.
        items(
            list,
        ) { iteminfo ->
            FastActionButtonWithLabel(
                params = iteminfo,
            )
        }
    }
}

@Composable
private fun FastActionButtonWithLabel(
    params: BalanceAndFastActionButtonsTabParams.FastActionButtonParams,
) {
    // The width from params fixes the column width, so the label wraps inside it. With maxLines 2,
    // longer labels are cut off at the default Clip overflow.
    Column(
        modifier = Modifier.width(params.width),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OvalButton(params = params.ovalButtonParams)

        Text(
            text = params.label,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = QuameraTheme.typography.labelS,
        )
    }
}

@Composable
@Preview(
    showSystemUi = true,
    showBackground = false,
)
/**
 * PreviewParameter renders one preview for each value that the provider supplies.
 */
private fun FastActionButtonsPreview(
    @PreviewParameter(
        provider = BalanceAndFastActionButtonsTabPreviewProvider::class,
    ) params: BalanceAndFastActionButtonsTabParams,
) {
    BalanceAndFastActionButtonsTab(
        params = params,
        modifier = Modifier.padding(16.dp),
    )
}
