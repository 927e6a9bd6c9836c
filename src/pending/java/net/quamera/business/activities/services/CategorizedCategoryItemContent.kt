/*
 * Builds the list row for a categorized service category as a listing whose highlighted LabelL
 * title is the category name. The row has a chevron, a transparent background and 16 dp vertical
 * padding, and it calls onClick when tapped.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The returned lambda ignores its Boolean argument, so the row looks the same whether or not it is
 * dragged. Its (Boolean) -> Unit shape matches the content parameter of
 * draggableItemWrapperContent.
 */
@Composable
fun categorizedCategoryItemContent(
    item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.Categorized,
    onClick: () -> Unit
): @Composable (Boolean) -> Unit = {
    ListingAppointment(
        params = ListingAppointmentParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            ifSetRowVerticalPaddingWhenSubtitleIsSet = true,
            titleTextsParams = TextsParams(
                highlightedText = TextParams.Basic(
                    text = item.name,
                    textStyle = QuameraTextStyle.LabelL,
                ),
            ),
            showChevron = true,
            onClick = onClick,
            withTransparentBackground = true,
        )
    )
}
