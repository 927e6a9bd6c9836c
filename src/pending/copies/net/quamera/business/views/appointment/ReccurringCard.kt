/*
 * Renders a clickable outlined card for a recurring appointment, built entirely from one
 * RecurringCardParams value. It shows an optional badge, the appointment listing, and an avatar
 * beside a resource label and name, with an optional chevron at the end. A preview function feeds
 * the card sample parameters from a preview provider.
 */
package net.quamera.business.views.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.CardLayout
import net.quamera.common.ui.CardType
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun RecurringCard(
    params: RecurringCardParams,
    modifier: Modifier = Modifier,
) {
    // params.onClick goes straight to CardLayout, so a tap anywhere on the card, not just on the
    // chevron, triggers it.
    CardLayout(cardType = CardType.Outlined, modifier = modifier, onClick = params.onClick) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width left after the spacing and the chevron,
            // so the chevron keeps its 24 dp at the row's end however long the texts are.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The badge is drawn only when badgeParams is non-null; otherwise the listing
                // starts at the top of the column with no gap left for it.
                params.badgeParams?.let { Badge(it) }
                ListingAppointment(params.listingAppointmentParams)
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Avatar(params.avatarParams)
                    // The label is styled as secondary, smaller text above the name, which uses
                    // the primary colour and larger paragraph style.
                    Column {
                        Text(
                            text = params.resourceLabel,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS,
                        )
                        Text(
                            text = params.resourceName,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                }
            }

            // When arrowVisible is false the icon is left out entirely and the weighted column
            // takes the freed width; the icon is decorative, so it has no content description.
            if (params.arrowVisible) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.control_chevron_right_large),
                    tint = QuameraTheme.colors.contentTertiary,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Compose tooling renders one preview for each value the provider yields.
 */
@Preview(showBackground = true)
@Composable
private fun RecurringCardPreviewProvider(
    @PreviewParameter(RecurringCardPreviewProvider::class) params: RecurringCardParams,
) {
    RecurringCard(params)
}
