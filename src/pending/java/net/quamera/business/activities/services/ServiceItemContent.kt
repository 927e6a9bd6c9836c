/*
 * Renders one service row of the services list as an appointment-style listing. The item's colour
 * fills the background. Its name and price appear as labels at the start and end, and its
 * description sits below the name in the secondary content colour. Tapping the row invokes the
 * onClick passed in at construction, and swipe-to-action is turned on.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

internal class ServiceItemContent(
    private val item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceItemData,
    private val onClick: () -> Unit
) {

    // The flag passed in by the caller is not used by the item's layout.
    @Composable
    operator fun invoke(isSort: Boolean) {
        // isSort and showSortIcon are fixed to true, so every row built here draws the sort icon.
        ListingAppointment(
            params = ListingAppointmentParams(
                backgroundColor = item.color,
                verticalPadding = ListingVerticalPadding.Dp16,
                isUsingSwipeToAction = true,
                textsParams = TextsParams(
                    topText = TextParams.Basic(
                        text = item.name,
                        textStyle = QuameraTextStyle.LabelL,
                    ),
                    bottomText = TextParams.Basic(
                        text = item.description,
                        textStyle = QuameraTextStyle.ParagraphL,
                        color = QuameraColor.ContentSecondary,
                    ),
                ),
                textEndParams = TextParams.Basic(
                    text = item.price,
                    textStyle = QuameraTextStyle.LabelL,
                ),
                isSort = true,
                showSortIcon = true,
                onClick = onClick,
            )
        )
    }
}
