/*
 * Renders a clickable outlined card for a recurring appointment. Its left column holds an optional
 * badge, the appointment listing, and an avatar next to a two-line resource label and name. An
 * optional chevron sits on the right. All content and the click handler come from one
 * RecurringCardParams value, whose members are read directly inside the with block. The preview
 * below passes provider-supplied params into the same composable.
 */
package net.quamera.business.views.compose.appointment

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
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun RecurringCard(
    params: RecurringCardParams,
    modifier: Modifier = Modifier,
) {
    // Inside this block, onClick, badgeParams, resourceLabel and the other names refer to members
    // of params.
    with(params) {

        // The caller's modifier applies only to the outer card, while the inner layouts start from
        // a fresh Modifier, so their padding and width cannot be changed from outside.
        CardLayout(
            cardType = CardType.Outlined,
            modifier = modifier,
            onClick = onClick
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives this column all the width the chevron leaves free, so long text
                // wraps instead of pushing the icon out of the row.
                Column(modifier = Modifier.weight(1f)) {

                    // When badgeParams is null, no badge is drawn and the listing becomes the
                    // first item in the column.
                    badgeParams?.let { Badge(it) }

                    ListingAppointment(listingAppointmentParams)

                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Avatar(params = avatarParams)

                        // The label is drawn above the name, using a smaller secondary style than
                        // the name's primary style.
                        Column() {

                            Text(
                                text = resourceLabel,
                                style = QuameraTheme.typography.paragraphS,
                                color = QuameraTheme.colors.contentSecondary,
                            )

                            Text(
                                text = resourceName,
                                style = QuameraTheme.typography.paragraphM,
                                color = QuameraTheme.colors.contentPrimary,
                            )
                        }
                    }
                }

                // When the chevron is hidden, the column is the row's only child, so spacedBy adds
                // no gap and the column fills the padded width.
                if (arrowVisible) {
                    // A null contentDescription marks the chevron as decorative, so accessibility
                    // services skip it.
                    Icon(
                        painter = painterResource(R.drawable.control_chevron_right_large),
                        modifier = Modifier.size(24.dp),
                        tint = QuameraTheme.colors.contentTertiary,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * One preview is rendered for each params value that RecurringCardPreviewProvider yields, each
 * shown inside the system UI frame.
 */
@Preview(showSystemUi = true)
@Composable
private fun RecurringCardPreviewProvider(
    @PreviewParameter(RecurringCardPreviewProvider::class) params: RecurringCardParams,
) {
    RecurringCard(params = params)
}
