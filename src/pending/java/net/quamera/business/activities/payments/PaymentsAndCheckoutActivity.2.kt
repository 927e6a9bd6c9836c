package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.settings.ContentBox
import net.quamera.common.ui.textindicators.Badge

/**
 * Draws a payment section inside a ContentBox. The top row is drawn only when topContent is
 * non-null.
 */
@Composable
internal fun PaymentContentBox(
    params: PaymentsAndCheckoutViewModel.PaymentContentBoxParams,
    testTag: String,
) {
    ContentBox(
        params = params.contentBoxParams,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .testTag(testTag),
    ) {
        // SpaceBetween puts a badge at the start and a button at the end. If only one of them is
        // set, it sits at the start.
        params.topContent?.let { content ->
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                content.topBadgeParams?.let { badgeParams -> Badge(badgeParams) }
                // The row aligns its children to the top, so the 4dp offset moves the button down
                // relative to the badge.
                content.topButtonParams?.let { buttonParams ->
                    ActionButton(
                        params = buttonParams,
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }
        }
    }
}
