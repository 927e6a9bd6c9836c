/*
 * Draws an outlined, full-width card that stacks up to four optional sections from top to bottom:
 * a balance block, a separator, a horizontally scrolling row of fast-action buttons and a staffer
 * payouts row. Each section is shown only when its field in OverviewHeaderCardParams is non-null,
 * or when its flag is true for the separator, so the params object alone decides the layout.
 * Clicks go straight to lambdas carried in the params, and none of these composables keeps state
 * of its own. Test tags on the card and on each block let UI tests find every section.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.common.ui.buttons.OvalButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

/**
 * The separator flag is read separately from balanceParams and fastActionButtonsParams. If
 * balanceParams is null and the flag is true, the separator is drawn as the card's first child, so
 * callers keep the flag in line with the sections they fill.
 */
@Composable
internal fun OverviewHeaderCard(
    params: OverviewHeaderCardParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier
            .fillMaxWidth()
            .testTag("balance_and_fast_action_buttons_tab"),
    ) {
        // The order of children here fixes the order on screen: balance, separator, buttons,
        // payouts.
        Column {
            params.balanceParams?.let {
                Balance(
                    params = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                )
            }
            if (params.separatorBetweenBalanceAndButtonsVisible) {
                // The separator's 8 dp bottom padding adds to the buttons' 16 dp top padding,
                // leaving 24 dp between the line and the buttons.
                Separator(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 16.dp),
                )
            }
            params.fastActionButtonsParams?.let {
                FastActionButtons(
                    buttonsParams = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                )
            }
            params.stafferPayoutsParams?.let {
                // No modifier is passed in, because StafferPayouts applies its own horizontal and
                // vertical padding inside.
                StafferPayouts(params = it)
            }
        }
    }
}

/**
 * Shows a title, a large total and a tappable hint row, with every text taken as given from
 * params.
 */
@Composable
private fun Balance(
    params: OverviewHeaderCardParams.BalanceParams,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        // The caller picks the title's typography through titleParams.style(), while the total
        // below always uses headingXL.
        Text(
            text = params.titleParams.text,
            color = QuameraTheme.colors.contentPrimary,
            style = params.titleParams.style(),
            modifier = Modifier
                .testTag("balance_and_fast_action_buttons_balance_title"),
        )
        Text(
            text = params.total,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingXL,
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("balance_and_fast_action_buttons_balance_total"),
        )
        // noRippleClickable sits on the whole Row, so tapping either the icon or the hint text
        // calls onHintClicked, and no ripple is drawn.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 16.dp)
                .noRippleClickable(onClick = params.onHintClicked)
                .testTag("balance_and_fast_action_buttons_balance_hint"),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                contentDescription = null,
                modifier = Modifier.size(20.sp.toDp()),
            )
            Text(
                text = params.hintText,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM,
            )
        }
    }
}

/**
 * LazyRow composes only the buttons in view and scrolls sideways once their widths plus the 16 dp
 * gaps exceed the card. An empty list still takes up 32 dp from the vertical padding.
 */
@Composable
private fun FastActionButtons(
    buttonsParams: List<OverviewHeaderCardParams.FastActionButtonParams>,
    modifier: Modifier,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .testTag("balance_and_fast_action_buttons_fast_action_buttons"),
    ) {
        // No key is given, so each item is tracked by its position in the list.
        items(buttonsParams) {
            FastActionButtonWithLabel(params = it)
        }
    }
}

/**
 * Only the top separator and onClick come from params. The icon, title, badge text and chevron are
 * fixed, and the strings are resolved through stringResource during composition.
 */
@Composable
private fun StafferPayouts(
    params: OverviewHeaderCardParams.StafferPayoutsParams,
) {
    Column {
        if (params.topSeparatorVisible) {
            // This separator has no bottom padding, so the listing's own 16 dp vertical padding
            // sets the gap below it.
            Separator(modifier = Modifier.padding(horizontal = 16.dp))
        }
        ListingBasic(
            params = ListingBasicParams(
                startIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.misc_staff,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                ),
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = stringResource(
                            id = R.string.payments_quamera_wallet_staffer_payouts_team_payouts_title,
                        ),
                        style = QuameraTextStyle.LabelL,
                    ),
                ),
                mainBadgeParams = BadgeParams(
                    text = stringResource(id = R.string.stripe_new),
                    style = BadgeParams.Style.Positive,
                    size = BadgeParams.Size.Large(),
                ),
                endIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentSecondary,
                    ),
                ),
                bottomLineVisible = false,
                onClick = params.onClick,
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        )
    }
}

/**
 * The column's width is fixed to params.width, so the centered label wraps inside that width and
 * is cut off after two lines. The oval button is centered over it.
 */
@Composable
internal fun FastActionButtonWithLabel(params: OverviewHeaderCardParams.FastActionButtonParams) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(params.width),
    ) {
        OvalButton(params = params.ovalButtonParams)
        Text(
            text = params.label,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelS,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

/**
 * params is a composable lambda, so the provider's builder runs inside composition when it is
 * called below, and it can read resources or theme values.
 */
@Preview
@Composable
private fun FastActionButtonsPreview(
    @PreviewParameter(provider = OverviewHeaderCardPreviewProvider::class)
    params: @Composable () -> OverviewHeaderCardParams,
) {
    OverviewHeaderCard(
        params = params(),
        modifier = Modifier.padding(16.dp),
    )
}
