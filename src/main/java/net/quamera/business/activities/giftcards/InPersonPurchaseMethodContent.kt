/*
 * Renders the gift-card in-person purchase option as a top-aligned column: an optional "not
 * available" badge, a heading, a description, and an optional expiry block. Every text uses the
 * colour from params.fontColor(), and the caller's modifier wraps the whole column.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme

internal class InPersonPurchaseMethodContent(
    private val modifier: Modifier,
    private val params: GiftCardsPurchaseMethodsViewModel.State.Online.InPersonPurchaseMethodParams,
) {

    /**
     * The BoxScope receiver means this can only be called inside a Box's content, though the body
     * uses no BoxScope member.
     */
    @Composable
    fun BoxScope.Content() {
        // The caller's modifier comes before the 24dp padding, so anything it sets, such as a
        // background or size, covers the padded area too.
        Column(
            modifier = modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // When the flag is false the heading becomes the first child, with no gap above it
            // beyond the column padding.
            if (params.notActiveBadgeVisible) {
                Badge(
                    params = BadgeParams(
                        text = stringResource(R.string.gift_cards_not_available),
                        style = BadgeParams.Style.Disabled,
                        size = BadgeParams.Size.Large(),
                    ),
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }

            Text(
                text = stringResource(R.string.gift_cards_in_person_purchase_method),
                color = params.fontColor(),
                style = QuameraTheme.typography.headingS,
            )

            Text(
                text = stringResource(R.string.gift_cards_in_person_purchase_method_desc),
                color = params.fontColor(),
                style = QuameraTheme.typography.paragraphL,
            )

            // A null validTill leaves out both the icon row and the paragraph below it, so the
            // column ends after the description. The string is shown exactly as given, with no
            // formatting.
            params.validTill?.let { validTill ->
                Row(
                    modifier = Modifier.padding(top = 32.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {

                    // With a null content description the icon is decorative, and the validTill
                    // text next to it carries the meaning for accessibility.
                    Icon(
                        painter = painterResource(R.drawable.control_warning_circle_fill_on),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentWarning,
                    )

                    Text(
                        text = validTill,
                        color = params.fontColor(),
                        style = QuameraTheme.typography.labelXL,
                    )
                }

                // This sits outside the Row but inside let, so it stacks under the row in the
                // column and appears only together with it.
                Text(
                    text = stringResource(R.string.gift_cards_available_until_desc),
                    modifier = Modifier.padding(top = 8.dp),
                    color = params.fontColor(),
                    style = QuameraTheme.typography.paragraphL,
                )
            }
        }
    }
}
