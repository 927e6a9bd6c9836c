/*
 * Renders an outlined card that sums up payout accounts. It shows a header row with a title and a
 * "more" icon, one ListingBasic row per entry in params.accountsParams in list order, and then two
 * styled text lines for the next payout date and the payout status. All text, colors and the click
 * callback come from PayoutAccountsParams, and the composable keeps no state of its own. A private
 * preview renders it with params from PayoutAccountsPreviewProvider.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.noRippleClickable

@Composable
fun PayoutAccounts(
    modifier: Modifier = Modifier,
    params: PayoutAccountsParams
) {
    // The test tag is chained onto the caller's modifier, so any size or padding the caller passes
    // is kept and the tag is added on top.
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier.testTag("payout_accounts"),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // SpaceBetween places the title at the start and the icon at the end of the full-width
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.testTag("payout_accounts_text"),
                    text = stringResource(id = R.string.quamera_wallet_payout_account),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // The icon is the only click target for onMoreClicked, and it has no content
                // description.
                Icon(
                    modifier = Modifier.noRippleClickable(onClick = params.onMoreClicked),
                    painter = painterResource(id = R.drawable.control_more_notification_off),
                    contentDescription = null,
                )
            }
            // An empty accountsParams list renders no rows, but the date and status lines below
            // still appear.
            params.accountsParams.forEach { ListingBasic(it) }
            // Both SpannedText lines share the same base style, ContentSecondary with ParagraphM.
            // The date's bold spans use the fixed ContentPrimary color.
            SpannedText(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("payout_accounts_next_payout_date"),
                params = SpannedTextParams(
                    text = params.nextPayoutDate,
                    textProperties = SpannedTextParams.TextProperties(
                        QuameraColor.ContentSecondary,
                        QuameraTextStyle.ParagraphM
                    ),
                    boldTextProperties = SpannedTextParams.TextProperties(
                        QuameraColor.ContentPrimary,
                        QuameraTextStyle.LabelM
                    ),
                )
            )
            // There is no top padding here, so the status line sits directly under the date. Its
            // bold spans take payoutStatusParams.color, which lets the caller tint the status per
            // state.
            SpannedText(
                modifier = Modifier.testTag("payout_accounts_payout_status"),
                params = SpannedTextParams(
                    text = params.payoutStatusParams.text,
                    textProperties = SpannedTextParams.TextProperties(
                        QuameraColor.ContentSecondary,
                        QuameraTextStyle.ParagraphM
                    ),
                    boldTextProperties = SpannedTextParams.TextProperties(
                        params.payoutStatusParams.color,
                        QuameraTextStyle.LabelM
                    ),
                )
            )
        }
    }
}

@Preview
@Composable
private fun PayoutAccountPreview(
    @PreviewParameter(PayoutAccountsPreviewProvider::class) paramsProvider: @Composable () -> PayoutAccountsParams
) {
    // The provider supplies a composable lambda rather than params, so the lambda is called here,
    // during composition.
    PayoutAccounts(
        modifier = Modifier.padding(16.dp),
        params = paramsProvider()
    )
}
