/*
 * Draws an outlined, full-width card with up to three stacked sections: a balance block, a
 * separator and a horizontally scrolling row of labelled oval buttons. The tab's params object
 * drives everything, and each section is drawn only when its own params are non-null or its flag
 * is true. The public tab hands each part of the params to a private composable, and every piece
 * carries a test tag so UI tests can find it.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.business.R
import net.quamera.common.ui.buttons.OvalButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

/**
 * -- TAB: Balance and Fast Action Buttons --
 */
@Composable
fun BalanceAndFastActionButtonsTab(
    params: BalanceAndFastActionButtonsTabParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier
            .fillMaxWidth()
            .testTag("balance_and_fast_action_buttons_tab")
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null balanceParams leaves out the whole balance block, including the title, total
            // and hint.
            params.balanceParams?.let {
                Balance(it)
            }
            // The separator depends only on this flag, not on whether the sections around it are
            // shown, so it can appear with nothing above or below it.
            if (params.separatorVisible) {
                Separator(
                    Modifier.padding(top = 16.dp, bottom = 24.dp)
                )
            }
            // A null list skips the row, while an empty list still creates an empty LazyRow.
            params.fastActionButtonsParams?.let {
                FastActionButtons(it)
            }
        }
    }
}

@Composable
private fun Balance(params: BalanceAndFastActionButtonsTabParams.BalanceParams) {
    Column {
        Text(
            text = params.titleParams.text,
            style = params.titleParams.style(),
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.testTag("balance_and_fast_action_buttons_balance_title")
        )
        Text(
            text = params.total,
            style = QuameraTheme.typography.headingXL,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("balance_and_fast_action_buttons_balance_total")
        )
        // The whole hint row, both icon and text, is the click target for onHintClicked, and it
        // shows no ripple when pressed.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .noRippleClickable(onClick = params.onHintClicked)
                .testTag("balance_and_fast_action_buttons_balance_hint"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The icon is decorative, with a null content description, and is sized as 20.sp
            // passed through toDp rather than a fixed dp value.
            Icon(
                painter = painterResource(R.drawable.control_info_circle_fill_off),
                contentDescription = null,
                modifier = Modifier.size(20.sp.toDp()),
            )
            Text(
                text = params.hintText,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary,
            )
        }
    }
}

@Composable
private fun FastActionButtons(buttonsParams: List<BalanceAndFastActionButtonsTabParams.FastActionButtonParams>) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .testTag("balance_and_fast_action_buttons_fast_action_buttons")
    ) {
        // Each entry in the list becomes one labelled button, laid out lazily in list order.
        items(buttonsParams) {
            FastActionButtonWithLabel(it)
        }
    }
}

@Composable
private fun FastActionButtonWithLabel(params: BalanceAndFastActionButtonsTabParams.FastActionButtonParams) {
    // The caller sets the column width through params.width, which limits how wide the label can
    // wrap; the label stays centred under the button.
    Column(
        modifier = Modifier.width(params.width),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OvalButton(params.ovalButtonParams)
        // The label is capped at two lines, so a longer text is cut off within the fixed column
        // width.
        Text(
            text = params.label,
            style = QuameraTheme.typography.labelS,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

@Composable
private fun FastActionButtonsPreview(
    @PreviewParameter(provider = BalanceAndFastActionButtonsTabPreviewProvider::class)
    params: @Composable () -> BalanceAndFastActionButtonsTabParams
) {
    // The preview provider supplies a composable lambda, so params() is called here, inside
    // composition, before the tab is drawn.
    BalanceAndFastActionButtonsTab(
        params = params(),
        modifier = Modifier.padding(16.dp)
    )
}
